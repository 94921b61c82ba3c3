/*
 * Connects TaskOrderListFra's three view fields to views in a layout and later releases them. The
 * constructor looks up each one by id as a required view of the given type. unbind clears the
 * fields and the target, so a second call throws IllegalStateException.
 */
package lxkj.com.yugong.ui.fragment.order.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class TaskOrderListFra_ViewBinding implements Unbinder {
  private TaskOrderListFra target;

  @UiThread
  public TaskOrderListFra_ViewBinding(TaskOrderListFra target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.ivKong = Utils.findRequiredViewAsType(source, R.id.iv_kong, "field 'ivKong'", ImageView.class);
    target.swipeLy = Utils.findRequiredViewAsType(source, R.id.swipe_ly, "field 'swipeLy'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskOrderListFra target = this.target;
    // A null target means unbind has already run, so the check fails loudly instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.ivKong = null;
    target.swipeLy = null;
  }
}
