/*
 * Connects ChengJieSpaceOrderListFra's three view fields to views in a layout and later clears
 * them. The constructor finds each view by id under source and casts it to the field's type;
 * unbind nulls the fields and the stored target, so calling it a second time throws
 * IllegalStateException.
 */
package lxkj.com.yugong.ui.fragment.order.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class ChengJieSpaceOrderListFra_ViewBinding implements Unbinder {
  private ChengJieSpaceOrderListFra target;

  @UiThread
  public ChengJieSpaceOrderListFra_ViewBinding(ChengJieSpaceOrderListFra target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the expected type; the quoted name appears in
    // the error raised when it does not.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.ivKong = Utils.findRequiredViewAsType(source, R.id.iv_kong, "field 'ivKong'", ImageView.class);
    target.swipeLy = Utils.findRequiredViewAsType(source, R.id.swipe_ly, "field 'swipeLy'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChengJieSpaceOrderListFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.ivKong = null;
    target.swipeLy = null;
  }
}
