/*
 * Wires the scrolling list, the empty-state image and the refresh container of an
 * AdvanceOrderListFra from its inflated view, then releases them. The constructor must run before
 * those fields are used, and unbind() ends the pairing and may run only once.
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

public class AdvanceOrderListFra_ViewBinding implements Unbinder {
  private AdvanceOrderListFra target;

  @UiThread
  public AdvanceOrderListFra_ViewBinding(AdvanceOrderListFra target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type, so the layout must contain all three ids.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.ivKong = Utils.findRequiredViewAsType(source, R.id.iv_kong, "field 'ivKong'", ImageView.class);
    target.swipeLy = Utils.findRequiredViewAsType(source, R.id.swipe_ly, "field 'swipeLy'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvanceOrderListFra target = this.target;
    // target is nulled before the fields are cleared, so a second unbind() throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment keeps no references to the views of its old layout.
    target.xRecyclerView = null;
    target.ivKong = null;
    target.swipeLy = null;
  }
}
