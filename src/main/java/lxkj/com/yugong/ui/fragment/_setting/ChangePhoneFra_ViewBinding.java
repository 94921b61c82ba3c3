/*
 * Binds ChangePhoneFra's four views from the source layout. etPhone and etVerifyCode are looked up
 * and typed directly, while tv_getVerifyCode and bt_handIn are also kept in view2131297271 and
 * view2131296345 so their click listeners can be removed later. Both debounced listeners pass the
 * clicked view to the same onViewClicked(View), which switches on its id. unbind nulls the fields
 * and listeners once and throws on a second call.
 */
package lxkj.com.yugong.ui.fragment._setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class ChangePhoneFra_ViewBinding implements Unbinder {
  private ChangePhoneFra target;

  private View view2131297271;

  private View view2131296345;

  @UiThread
  public ChangePhoneFra_ViewBinding(final ChangePhoneFra target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, naming the field in the message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifyCode, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode' and method 'onViewClicked'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
    view2131297271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_handIn, "field 'btHandIn' and method 'onViewClicked'");
    target.btHandIn = Utils.castView(view, R.id.bt_handIn, "field 'btHandIn'", Button.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.btHandIn = null;

    // Dropping the listeners releases the views' references to the fragment held through the
    // anonymous click handlers.
    view2131297271.setOnClickListener(null);
    view2131297271 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
