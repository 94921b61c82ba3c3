/*
 * Connects AdvanceFra's view fields to views in its inflated layout and disconnects them. The
 * constructor looks each one up by id, throwing if a view is missing or of the wrong type.
 */
package lxkj.com.yugong.ui.fragment.advance;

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

public class AdvanceFra_ViewBinding implements Unbinder {
  private AdvanceFra target;

  @UiThread
  public AdvanceFra_ViewBinding(AdvanceFra target, View source) {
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
    AdvanceFra target = this.target;
    // Clearing target before nulling fields makes a second unbind throw here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's network callbacks test mRecyclerView for null to detect that this has run.
    target.mRecyclerView = null;
    target.ivKong = null;
    target.swipeLy = null;
    target.flZntj = null;
    target.flFl = null;
    target.flSx = null;
  }
}
