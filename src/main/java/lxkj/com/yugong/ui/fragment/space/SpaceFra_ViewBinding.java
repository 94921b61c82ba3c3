/*
 * Connects SpaceFra's view fields to the views in its inflated layout by id, and releases them on
 * unbind. The constructor uses ButterKnife's required lookup, which fails at bind time if any of
 * the six ids is missing or has the wrong type. After unbind the fields are null, and SpaceFra's
 * callbacks treat swipeLy == null as the view being gone.
 */
package lxkj.com.yugong.ui.fragment.space;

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

public class SpaceFra_ViewBinding implements Unbinder {
  private SpaceFra target;

  @UiThread
  public SpaceFra_ViewBinding(SpaceFra target, View source) {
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
    SpaceFra target = this.target;
    // Unbinding works only once. A second call throws because the target has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the fragment's references to views from the destroyed
    // layout.
    target.mRecyclerView = null;
    target.ivKong = null;
    target.swipeLy = null;
    target.flZntj = null;
    target.flFl = null;
    target.flSx = null;
  }
}
