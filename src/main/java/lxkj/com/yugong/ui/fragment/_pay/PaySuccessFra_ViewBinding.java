/*
 * Binds PaySuccessFra's view: the constructor finds bt_back in the source layout, assigns it to
 * btBack and routes its clicks to onViewClicked through a DebouncingOnClickListener, which filters
 * rapid repeat taps. unbind clears the field and the listener and may run only once.
 */
package lxkj.com.yugong.ui.fragment._pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class PaySuccessFra_ViewBinding implements Unbinder {
  private PaySuccessFra target;

  private View view2131296337;

  @UiThread
  public PaySuccessFra_ViewBinding(final PaySuccessFra target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", Button.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessFra target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btBack = null;

    // Removing the listener drops the reference the view holds to the fragment through the
    // anonymous click handler.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
