/*
 * Finds the ListView and the total-price TextView of OrderMeterialDetialFra by id in the given
 * root view, and sets both back to null on unbind. A second unbind throws IllegalStateException.
 */
package lxkj.com.yugong.ui.fragment.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class OrderMeterialDetialFra_ViewBinding implements Unbinder {
  private OrderMeterialDetialFra target;

  @UiThread
  public OrderMeterialDetialFra_ViewBinding(OrderMeterialDetialFra target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    // Fails with an exception naming tvAllMoney if the layout lacks that view or it is not a
    // TextView.
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tvAllMoney, "field 'tvAllMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMeterialDetialFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.tvAllMoney = null;
  }
}
