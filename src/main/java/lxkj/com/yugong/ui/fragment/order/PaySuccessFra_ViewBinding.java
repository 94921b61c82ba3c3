/*
 * Links PaySuccessFra's tvToHome field to the view with that id and nulls it on unbind, failing if
 * the view is missing or has another type.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class PaySuccessFra_ViewBinding implements Unbinder {
  private PaySuccessFra target;

  @UiThread
  public PaySuccessFra_ViewBinding(PaySuccessFra target, View source) {
    this.target = target;

    target.tvToHome = Utils.findRequiredViewAsType(source, R.id.tvToHome, "field 'tvToHome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessFra target = this.target;
    // Calling unbind twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToHome = null;
  }
}
