/*
 * Connects OrderDetailFra's six view fields to views in the inflated layout and clears them again.
 * The constructor looks up each field by id in the given root view. Utils.findRequiredViewAsType
 * fails when a view is missing or has the wrong type. unbind nulls every field along with the
 * stored target.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;
import lxkj.com.yugong.view.MyListView;

public class OrderDetailFra_ViewBinding implements Unbinder {
  private OrderDetailFra target;

  @UiThread
  public OrderDetailFra_ViewBinding(OrderDetailFra target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.tvAddService = Utils.findRequiredViewAsType(source, R.id.tvAddService, "field 'tvAddService'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any second unbind call hits the IllegalStateException check
    // above.
    this.target = null;

    target.tvName = null;
    target.tvPhoneNum = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvAddService = null;
    target.lv = null;
  }
}
