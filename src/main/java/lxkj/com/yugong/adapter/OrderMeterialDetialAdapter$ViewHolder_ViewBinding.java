/*
 * Binds the name, add-service and materials-container views of one OrderMeterialDetialAdapter row
 * into its ViewHolder by id and casts them, throwing if any is missing from the row. unbind clears
 * the holder reference and the three fields, and it throws IllegalStateException when called a
 * second time.
 */
package lxkj.com.yugong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class OrderMeterialDetialAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private OrderMeterialDetialAdapter.ViewHolder target;

  @UiThread
  public OrderMeterialDetialAdapter$ViewHolder_ViewBinding(OrderMeterialDetialAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddService = Utils.findRequiredViewAsType(source, R.id.tvAddService, "field 'tvAddService'", TextView.class);
    target.meterialParent = Utils.findRequiredViewAsType(source, R.id.meterialParent, "field 'meterialParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMeterialDetialAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAddService = null;
    target.meterialParent = null;
  }
}
