/*
 * Generated view binding for the password screen: it assigns the password field and the submit
 * button, and routes debounced button clicks to onViewClicked. unbind() clears both fields and
 * removes the listener.
 */
package lxkj.com.yugong.ui.fragment._setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class SetPasswordFra_ViewBinding implements Unbinder {
  private SetPasswordFra target;

  /**
   * Kept so unbind() can detach the button's click listener.
   */
  private View view7f090059;

  @UiThread
  public SetPasswordFra_ViewBinding(final SetPasswordFra target, View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The same view fills the btHandIn field and also gets the click listener.
    view = Utils.findRequiredView(source, R.id.bt_handIn, "field 'btHandIn' and method 'onViewClicked'");
    target.btHandIn = Utils.castView(view, R.id.bt_handIn, "field 'btHandIn'", Button.class);
    view7f090059 = view;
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
    SetPasswordFra target = this.target;
    // unbind() works only once; a repeat call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.btHandIn = null;

    view7f090059.setOnClickListener(null);
    view7f090059 = null;
  }
}
