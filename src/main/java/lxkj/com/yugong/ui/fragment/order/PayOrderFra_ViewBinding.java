/*
 * Links PayOrderFra's six view fields to the views with matching ids in the inflated layout, and
 * nulls them again on unbind. findRequiredViewAsType fails at once if an id is missing or its view
 * has another type, with the field name in the message.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class PayOrderFra_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind, which marks the binding as cleared.
   */
  private PayOrderFra target;

  @UiThread
  public PayOrderFra_ViewBinding(PayOrderFra target, View source) {
    this.target = target;

    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_Alipay, "field 'cbAlipay'", CheckBox.class);
    target.cbWeChat = Utils.findRequiredViewAsType(source, R.id.cb_WeChat, "field 'cbWeChat'", CheckBox.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.cbBalance = Utils.findRequiredViewAsType(source, R.id.cb_Balance, "field 'cbBalance'", CheckBox.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderFra target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field keeps the fragment from holding views after its view is destroyed.
    target.cbAlipay = null;
    target.cbWeChat = null;
    target.tvPay = null;
    target.cbBalance = null;
    target.tvMoney = null;
    target.tvBalance = null;
  }
}
