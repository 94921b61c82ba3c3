/*
 * Attaches PayFra's @BindView fields and its @OnClick handler to the views of the inflated layout,
 * and detaches them again in unbind. The constructor looks up each required view by id, failing if
 * one is missing or of the wrong type. Clicks on the three method rows and on the pay button go to
 * onViewClicked through debouncing listeners. Those four clickable views are kept in fields so
 * unbind can remove their listeners.
 */
package lxkj.com.yugong.ui.fragment._pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class PayFra_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PayFra target;

  private View llBalancePayView;
  private View llWeiXinPayView;
  private View llALiPayView;
  private View btPayView;

  @UiThread
  public PayFra_ViewBinding(final PayFra target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.ivBalancePay = Utils.findRequiredViewAsType(source, R.id.iv_balancePay, "field 'ivBalancePay'", ImageView.class);
    // One lookup serves both the field and the click binding; the description text is used in the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_balancePay, "field 'llBalancePay' and method 'onViewClicked'");
    target.llBalancePay = Utils.castView(view, R.id.ll_balancePay, "field 'llBalancePay'", LinearLayout.class);
    llBalancePayView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on a row reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivWeiXinPay = Utils.findRequiredViewAsType(source, R.id.iv_weiXinPay, "field 'ivWeiXinPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_weiXinPay, "field 'llWeiXinPay' and method 'onViewClicked'");
    target.llWeiXinPay = Utils.castView(view, R.id.ll_weiXinPay, "field 'llWeiXinPay'", LinearLayout.class);
    llWeiXinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivALiPay = Utils.findRequiredViewAsType(source, R.id.iv_aLiPay, "field 'ivALiPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_aLiPay, "field 'llALiPay' and method 'onViewClicked'");
    target.llALiPay = Utils.castView(view, R.id.ll_aLiPay, "field 'llALiPay'", LinearLayout.class);
    llALiPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onViewClicked'");
    target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", Button.class);
    btPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFra target = this.target;
    // Unbinding twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvBalance = null;
    target.ivBalancePay = null;
    target.llBalancePay = null;
    target.ivWeiXinPay = null;
    target.llWeiXinPay = null;
    target.ivALiPay = null;
    target.llALiPay = null;
    target.btPay = null;

    // Removing the listeners stops the views from keeping the fragment reachable through their
    // click handlers after unbind.
    llBalancePayView.setOnClickListener(null);
    llBalancePayView = null;
    llWeiXinPayView.setOnClickListener(null);
    llWeiXinPayView = null;
    llALiPayView.setOnClickListener(null);
    llALiPayView = null;
    btPayView.setOnClickListener(null);
    btPayView = null;
  }
}
