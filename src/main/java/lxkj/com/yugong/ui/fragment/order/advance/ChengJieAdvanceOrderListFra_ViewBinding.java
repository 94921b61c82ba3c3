/*
 * Wires the list, the empty-state image and the refresh container of a ChengJieAdvanceOrderListFra
 * by assigning the fragment's package-visible fields from its inflated view, and clears them again
 * on unbind().
 */
package lxkj.com.yugong.ui.fragment.order.advance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class ChengJieAdvanceOrderListFra_ViewBinding implements Unbinder {
  private ChengJieAdvanceOrderListFra target;

  @UiThread
  public ChengJieAdvanceOrderListFra_ViewBinding(ChengJieAdvanceOrderListFra target,
      View source) {
    this.target = target;

    // Throws an exception naming the field if an id is missing or its view has another type, so
    // layout_xrecyclerview must contain all three ids.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.ivKong = Utils.findRequiredViewAsType(source, R.id.iv_kong, "field 'ivKong'", ImageView.class);
    target.swipeLy = Utils.findRequiredViewAsType(source, R.id.swipe_ly, "field 'swipeLy'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChengJieAdvanceOrderListFra target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind() throws rather than
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to views from its old layout.
    target.xRecyclerView = null;
    target.ivKong = null;
    target.swipeLy = null;
  }
}
