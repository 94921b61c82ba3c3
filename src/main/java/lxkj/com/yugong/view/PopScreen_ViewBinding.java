/*
 * Fills the fourteen view fields of a PopScreen from its inflated layout and clears them on
 * unbind. PopScreen's constructor sets listeners, selections and visibility on these fields right
 * after binding, so they must all be assigned by then.
 */
package lxkj.com.yugong.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class PopScreen_ViewBinding implements Unbinder {
    private PopScreen target;

    @UiThread
    public PopScreen_ViewBinding(PopScreen target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id or the view is of another type. A
        // layout missing any of these views therefore fails here instead of at first use.
        target.tvLx2 = Utils.findRequiredViewAsType(source, R.id.tvLx2, "field 'tvLx2'", TextView.class);
        target.tvLx1 = Utils.findRequiredViewAsType(source, R.id.tvLx1, "field 'tvLx1'", TextView.class);
        target.tvLx0 = Utils.findRequiredViewAsType(source, R.id.tvLx0, "field 'tvLx0'", TextView.class);
        target.tvTj2 = Utils.findRequiredViewAsType(source, R.id.tvTj2, "field 'tvTj2'", TextView.class);
        target.tvTj0 = Utils.findRequiredViewAsType(source, R.id.tvTj0, "field 'tvTj0'", TextView.class);
        target.tvTj1 = Utils.findRequiredViewAsType(source, R.id.tvTj1, "field 'tvTj1'", TextView.class);
        // The four inputs are bound as EditText so PopScreen can read their text on confirm.
        target.etScreen3 = Utils.findRequiredViewAsType(source, R.id.etScreen3, "field 'etScreen3'", EditText.class);
        target.etScreen4 = Utils.findRequiredViewAsType(source, R.id.etScreen4, "field 'etScreen4'", EditText.class);
        target.etScreen5 = Utils.findRequiredViewAsType(source, R.id.etScreen5, "field 'etScreen5'", EditText.class);
        target.etScreen6 = Utils.findRequiredViewAsType(source, R.id.etScreen6, "field 'etScreen6'", EditText.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        target.tvTj = Utils.findRequiredViewAsType(source, R.id.tvTj, "field 'tvTj'", TextView.class);
        // llTj1 and llTj2 are plain containers; PopScreen only toggles their visibility.
        target.llTj1 = Utils.findRequiredViewAsType(source, R.id.llTj1, "field 'llTj1'", LinearLayout.class);
        target.llTj2 = Utils.findRequiredViewAsType(source, R.id.llTj2, "field 'llTj2'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopScreen target = this.target;
        // target is nulled before the fields, so a second unbind throws instead of doing nothing.
        // After this call PopScreen's view fields are null and its click handling must not run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLx2 = null;
        target.tvLx1 = null;
        target.tvLx0 = null;
        target.tvTj2 = null;
        target.tvTj0 = null;
        target.tvTj1 = null;
        target.etScreen3 = null;
        target.etScreen4 = null;
        target.etScreen5 = null;
        target.etScreen6 = null;
        target.tvConfirm = null;
        target.tvTj = null;
        target.llTj1 = null;
        target.llTj2 = null;
    }
}
