/*
 * Attaches the settings screen's seven view fields to the views found under a root view by
 * resource id, and detaches them again. The constructor fills each field through
 * Utils.findRequiredViewAsType, which throws when a view is missing or has the wrong class. The
 * unbind method can succeed only once.
 */
package lxkj.com.yugong.ui.fragment.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class SettingFra_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled at the start of unbind; a null value marks the bindings as
     * cleared.
     */
    private SettingFra target;

    @UiThread
    public SettingFra_ViewBinding(SettingFra target, View source) {
        this.target = target;

        target.tvVersionUpdate = Utils.findRequiredViewAsType(source, R.id.tvVersionUpdate, "field 'tvVersionUpdate'", TextView.class);
        target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tvClearCache, "field 'tvClearCache'", TextView.class);
        target.tvCacheData = Utils.findRequiredViewAsType(source, R.id.tvCacheData, "field 'tvCacheData'", TextView.class);
        target.llClearCache = Utils.findRequiredViewAsType(source, R.id.llClearCache, "field 'llClearCache'", LinearLayout.class);
        target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tvVersionCode, "field 'tvVersionCode'", TextView.class);
        target.llVersionUpdate = Utils.findRequiredViewAsType(source, R.id.llVersionUpdate, "field 'llVersionUpdate'", LinearLayout.class);
        target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btnLogout, "field 'btnLogout'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingFra target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before nulling the fields means this object no longer holds the
        // fragment once unbind returns.
        this.target = null;

        target.tvVersionUpdate = null;
        target.tvClearCache = null;
        target.tvCacheData = null;
        target.llClearCache = null;
        target.tvVersionCode = null;
        target.llVersionUpdate = null;
        target.btnLogout = null;
    }
}
