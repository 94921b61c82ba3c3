/*
 * Binds the views of the FindBackPasswordFra layout to that fragment's fields and later releases
 * them. The constructor finds each view by resource id inside the given root view, using
 * Utils.findRequiredViewAsType, which throws with the quoted field name if a view is absent or has
 * another class. unbind clears those same six fields.
 */
package lxkj.com.yugong.ui.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class FindBackPasswordFra_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets it to null first, so a second unbind on the
     * same binding finds null and throws instead of clearing again.
     */
    private FindBackPasswordFra target;

    @UiThread
    public FindBackPasswordFra_ViewBinding(FindBackPasswordFra target, View source) {
        this.target = target;

        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FindBackPasswordFra target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAccount = null;
        target.etCode = null;
        target.tvSendCode = null;
        target.etPassword = null;
        target.cardview = null;
        target.tvSubmit = null;
    }
}
