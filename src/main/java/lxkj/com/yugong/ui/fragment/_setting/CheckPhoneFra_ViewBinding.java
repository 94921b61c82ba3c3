/*
 * Connects CheckPhoneFra's annotated view fields and click handler to the views in its inflated
 * layout, and undoes that on unbind. The constructor looks up each view by id and fails if one is
 * missing or of the wrong type. The two clickable views are kept in fields so that unbind can
 * detach their listeners.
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

public class CheckPhoneFra_ViewBinding implements Unbinder {
    private CheckPhoneFra target;

    private View viewGetVerifyCode;
    private View viewNext;

    @UiThread
    public CheckPhoneFra_ViewBinding(final CheckPhoneFra target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is absent, so a layout mismatch surfaces at bind time
        // instead of as a null later.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifyCode, "field 'etVerifyCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode' and method 'onViewClicked'");
        target.tvGetVerifyCode = Utils.castView(view, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
        viewGetVerifyCode = view;
        // Both clickable views funnel into the same onViewClicked, and the debouncing listener
        // suppresses rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
        target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CheckPhoneFra target = this.target;
        // The target is cleared on the first call, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.etVerifyCode = null;
        target.tvGetVerifyCode = null;
        target.btNext = null;

        // Listeners are detached so these views no longer reference the fragment.
        viewGetVerifyCode.setOnClickListener(null);
        viewGetVerifyCode = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
