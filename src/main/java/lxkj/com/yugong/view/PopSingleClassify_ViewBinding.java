/*
 * Binds the category list and confirm button of a PopSingleClassify to its inflated layout and
 * clears them on unbind. A layout without lvParent as a ListView or tvConfirm as a TextView fails
 * in the constructor, and a second unbind throws.
 */
package lxkj.com.yugong.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class PopSingleClassify_ViewBinding implements Unbinder {
    private PopSingleClassify target;

    @UiThread
    public PopSingleClassify_ViewBinding(PopSingleClassify target, View source) {
        this.target = target;

        target.lvParent = Utils.findRequiredViewAsType(source, R.id.lvParent, "field 'lvParent'", ListView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopSingleClassify target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvParent = null;
        target.tvConfirm = null;
    }
}
