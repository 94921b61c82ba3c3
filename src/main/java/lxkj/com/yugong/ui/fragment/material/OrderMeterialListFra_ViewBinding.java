/*
 * Finds the ListView of OrderMeterialListFra by id in the given root view and clears it on unbind.
 * A second unbind throws IllegalStateException.
 */
package lxkj.com.yugong.ui.fragment.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class OrderMeterialListFra_ViewBinding implements Unbinder {
  private OrderMeterialListFra target;

  @UiThread
  public OrderMeterialListFra_ViewBinding(OrderMeterialListFra target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMeterialListFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
  }
}
