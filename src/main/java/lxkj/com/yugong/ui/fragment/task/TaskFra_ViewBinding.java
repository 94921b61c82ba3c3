/*
 * Finds the six views TaskFra uses by id in the inflated layout and stores them in its fields, and
 * unbind sets them back to null. findRequiredViewAsType throws when a view is missing or has
 * another type.
 */
package lxkj.com.yugong.ui.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class TaskFra_ViewBinding implements Unbinder {
  private TaskFra target;

  @UiThread
  public TaskFra_ViewBinding(TaskFra target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.ivKong = Utils.findRequiredViewAsType(source, R.id.iv_kong, "field 'ivKong'", ImageView.class);
    target.swipeLy = Utils.findRequiredViewAsType(source, R.id.swipe_ly, "field 'swipeLy'", SwipeRefreshLayout.class);
    target.flZntj = Utils.findRequiredViewAsType(source, R.id.flZntj, "field 'flZntj'", FrameLayout.class);
    target.flFl = Utils.findRequiredViewAsType(source, R.id.flFl, "field 'flFl'", FrameLayout.class);
    target.flSx = Utils.findRequiredViewAsType(source, R.id.flSx, "field 'flSx'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFra target = this.target;
    // Because target is cleared on the first unbind, a second call fails here instead of touching
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivKong = null;
    target.swipeLy = null;
    target.flZntj = null;
    target.flFl = null;
    target.flSx = null;
  }
}
