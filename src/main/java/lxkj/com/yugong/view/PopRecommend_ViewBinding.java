/*
 * Wires the six text views of a PopRecommend from an inflated layout and clears them again. The
 * constructor looks up each id in source and assigns it straight to the target's fields, so it
 * must run after inflation and before those fields are used; unbind drops the references once and
 * refuses a second call.
 */
package lxkj.com.yugong.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class PopRecommend_ViewBinding implements Unbinder {
    private PopRecommend target;

    @UiThread
    public PopRecommend_ViewBinding(PopRecommend target, View source) {
        this.target = target;

        // Each lookup fails at once if source lacks the id or the view there is not a TextView,
        // rather than leaving a null field behind.
        target.tvSort1 = Utils.findRequiredViewAsType(source, R.id.tvSort1, "field 'tvSort1'", TextView.class);
        target.tvSort2 = Utils.findRequiredViewAsType(source, R.id.tvSort2, "field 'tvSort2'", TextView.class);
        target.tvSort3 = Utils.findRequiredViewAsType(source, R.id.tvSort3, "field 'tvSort3'", TextView.class);
        target.tvSort4 = Utils.findRequiredViewAsType(source, R.id.tvSort4, "field 'tvSort4'", TextView.class);
        target.tvSort5 = Utils.findRequiredViewAsType(source, R.id.tvSort5, "field 'tvSort5'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopRecommend target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSort1 = null;
        target.tvSort2 = null;
        target.tvSort3 = null;
        target.tvSort4 = null;
        target.tvSort5 = null;
        target.tvConfirm = null;
    }
}
