/*
 * Binds NormalQuestionFra's list and scroll view fields to views in its layout, failing at bind
 * time if either id is missing or of the wrong type, and clears them again on unbind.
 */
package lxkj.com.yugong.ui.fragment._setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;
import lxkj.com.yugong.view.MyListView;

public class NormalQuestionFra_ViewBinding implements Unbinder {
    private NormalQuestionFra target;

    @UiThread
    public NormalQuestionFra_ViewBinding(NormalQuestionFra target, View source) {
        this.target = target;

        target.lvQuestion = Utils.findRequiredViewAsType(source, R.id.lv_question, "field 'lvQuestion'", MyListView.class);
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NormalQuestionFra target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvQuestion = null;
        target.svContent = null;
    }
}
