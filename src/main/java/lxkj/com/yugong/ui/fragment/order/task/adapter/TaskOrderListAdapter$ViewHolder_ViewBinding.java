/*
 * Fills the view fields of a TaskOrderListAdapter.ViewHolder from an inflated row and clears them
 * again. The constructor looks up each id in source, casts the view to the field's type and stores
 * it in the holder. unbind later nulls the same fields. A binding is cleared once: a second unbind
 * call throws.
 */
package lxkj.com.yugong.ui.fragment.order.task.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhl.library.FlowTagLayout;

import lxkj.com.yugong.R;

public class TaskOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private TaskOrderListAdapter.ViewHolder target;

    @UiThread
    public TaskOrderListAdapter$ViewHolder_ViewBinding(TaskOrderListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is of another type. The
        // quoted string names the field in that error.
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvTasksName = Utils.findRequiredViewAsType(source, R.id.tvTasksName, "field 'tvTasksName'", TextView.class);
        target.tvTasksTitle = Utils.findRequiredViewAsType(source, R.id.tvTasksTitle, "field 'tvTasksTitle'", TextView.class);
        target.tvTasksDays = Utils.findRequiredViewAsType(source, R.id.tvTasksDays, "field 'tvTasksDays'", TextView.class);
        target.tvFuWuName = Utils.findRequiredViewAsType(source, R.id.tvFuWuName, "field 'tvFuWuName'", TextView.class);
        target.flTag = Utils.findRequiredViewAsType(source, R.id.flTag, "field 'flTag'", FlowTagLayout.class);
        target.tvAdTime = Utils.findRequiredViewAsType(source, R.id.tvAdTime, "field 'tvAdTime'", TextView.class);
        target.tvTasksBudgets = Utils.findRequiredViewAsType(source, R.id.tvTasksBudgets, "field 'tvTasksBudgets'", TextView.class);
        target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", Button.class);
        target.btnMiddle = Utils.findRequiredViewAsType(source, R.id.btnMiddle, "field 'btnMiddle'", Button.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", Button.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local and then nulled before any field is cleared, so a second
        // call fails at the check below instead of clearing again.
        TaskOrderListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field means the holder no longer references the row's views after
        // unbinding.
        target.tvOrderNum = null;
        target.tvStatus = null;
        target.tvTasksName = null;
        target.tvTasksTitle = null;
        target.tvTasksDays = null;
        target.tvFuWuName = null;
        target.flTag = null;
        target.tvAdTime = null;
        target.tvTasksBudgets = null;
        target.btnLeft = null;
        target.btnMiddle = null;
        target.btnRight = null;
        target.llBottom = null;
        target.item = null;
    }
}
