/*
 * Looks up the seven views of fra_bind_phone by id and stores each one in its BindPhoneFra field,
 * so they must exist before initView runs. A missing id or a wrong view type throws at
 * construction, and the error names the field. unbind nulls the same seven fields once and throws
 * on any later call.
 */
package lxkj.com.yugong.ui.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

/**
 * Binds the phone, code and password fields, the send-code link, the agreement box and link, and
 * the submit button of BindPhoneFra.
 */
public class BindPhoneFra_ViewBinding implements Unbinder {
  /**
   * Null after the first unbind, which is what makes a second call fail.
   */
  private BindPhoneFra target;

  @UiThread
  public BindPhoneFra_ViewBinding(BindPhoneFra target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message for a missing view.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // cb_check must be a CheckBox, because submit reads isChecked from it.
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind always hits the check above.
    this.target = null;

    // Nulling the fields releases the views when the fragment's view is destroyed.
    target.etAccount = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.etPassword = null;
    target.cbCheck = null;
    target.tvAgree = null;
    target.tvSubmit = null;
  }
}
