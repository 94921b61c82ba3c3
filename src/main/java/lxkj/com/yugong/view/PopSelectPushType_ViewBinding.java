/*
 * Connects the five option labels and the close icon of a PopSelectPushType to views in its
 * inflated layout, and releases them on unbind. A missing id or a wrong view type fails in the
 * constructor. unbind can run only once, because it clears target before the fields.
 */
package lxkj.com.yugong.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class PopSelectPushType_ViewBinding implements Unbinder {
    private PopSelectPushType target;

    @UiThread
    public PopSelectPushType_ViewBinding(PopSelectPushType target, View source) {
        this.target = target;

        target.tvTask = Utils.findRequiredViewAsType(source, R.id.tvTask, "field 'tvTask'", TextView.class);
        target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tvSpace, "field 'tvSpace'", TextView.class);
        target.tvAdvance = Utils.findRequiredViewAsType(source, R.id.tvAdvance, "field 'tvAdvance'", TextView.class);
        target.tvProject = Utils.findRequiredViewAsType(source, R.id.tvProject, "field 'tvProject'", TextView.class);
        target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tvHelp, "field 'tvHelp'", TextView.class);
        // ivClose is looked up as an ImageView, unlike the five TextView options.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopSelectPushType target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what turns a second unbind into an IllegalStateException.
        this.target = null;

        target.tvTask = null;
        target.tvSpace = null;
        target.tvAdvance = null;
        target.tvProject = null;
        target.tvHelp = null;
        target.ivClose = null;
    }
}
