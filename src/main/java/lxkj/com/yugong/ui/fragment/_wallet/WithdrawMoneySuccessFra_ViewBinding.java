/*
 * Binds the bt_back button into WithdrawMoneySuccessFra and sends its taps through a debouncing
 * listener to the fragment's onViewClicked(). unbind then detaches that listener and may be called
 * only once.
 */
package lxkj.com.yugong.ui.fragment._wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class WithdrawMoneySuccessFra_ViewBinding implements Unbinder {
  private WithdrawMoneySuccessFra target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View view2131296337;

  @UiThread
  public WithdrawMoneySuccessFra_ViewBinding(final WithdrawMoneySuccessFra target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", Button.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, because the fragment's method takes no View.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawMoneySuccessFra target = this.target;
    // The null target is what makes a second unbind call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btBack = null;

    // The listener is removed before the field is nulled; in the reverse order this would throw
    // NullPointerException.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
