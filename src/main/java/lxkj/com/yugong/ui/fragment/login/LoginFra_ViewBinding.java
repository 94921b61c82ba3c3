/*
 * Binds the thirteen views of the LoginFra layout to that fragment's fields and releases them. The
 * constructor resolves each field from the root view passed in and requires the view to exist with
 * the expected class, so LoginFra can use every field right after ButterKnife.bind returns in
 * onCreateView. unbind checks target, drops the reference, then nulls every field, so the fragment
 * holds no view references once LoginFra.onDestroyView has called it.
 */
package lxkj.com.yugong.ui.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class LoginFra_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; null after unbind, which marks this binding as already released.
     */
    private LoginFra target;

    @UiThread
    public LoginFra_ViewBinding(LoginFra target, View source) {
        this.target = target;

        target.tvGyg = Utils.findRequiredViewAsType(source, R.id.tvGyg, "field 'tvGyg'", TextView.class);
        target.tvAccountLogin = Utils.findRequiredViewAsType(source, R.id.tvAccountLogin, "field 'tvAccountLogin'", TextView.class);
        target.tvMessageLogin = Utils.findRequiredViewAsType(source, R.id.tvMessageLogin, "field 'tvMessageLogin'", TextView.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
        target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
        target.tvForgetPsw = Utils.findRequiredViewAsType(source, R.id.tvForgetPsw, "field 'tvForgetPsw'", TextView.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
        target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.ivWeChat, "field 'ivWeChat'", ImageView.class);
        target.ivQq = Utils.findRequiredViewAsType(source, R.id.ivQq, "field 'ivQq'", ImageView.class);
        target.llAccount = Utils.findRequiredViewAsType(source, R.id.llAccount, "field 'llAccount'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginFra target = this.target;
        // A second unbind on the same binding fails here, because the first call already cleared
        // both the reference and the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so even a later call finds null straight
        // away.
        this.target = null;

        target.tvGyg = null;
        target.tvAccountLogin = null;
        target.tvMessageLogin = null;
        target.etAccount = null;
        target.etPassword = null;
        target.tvSendCode = null;
        target.cardview = null;
        target.tvRegister = null;
        target.tvForgetPsw = null;
        target.btnLogin = null;
        target.ivWeChat = null;
        target.ivQq = null;
        target.llAccount = null;
    }
}
