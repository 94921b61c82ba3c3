/*
 * Connects a list row's holder to its views: the constructor looks up each view by resource ID
 * inside the row and stores it in the matching holder field, and unbind later clears those fields
 * and drops the holder reference. The constructor must run before any holder field is read, and
 * unbind succeeds only once per binding object.
 */
package lxkj.com.yugong.ui.fragment.order.advance.adapter;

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

public class ChengJieAdvanceOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets this to null, which is how a repeated unbind call is
     * detected.
     */
    private ChengJieAdvanceOrderListAdapter.ViewHolder target;

    @UiThread
    public ChengJieAdvanceOrderListAdapter$ViewHolder_ViewBinding(ChengJieAdvanceOrderListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing from the row or the view is not of
        // the requested class, and the quoted field name goes into that error message.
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
        ChengJieAdvanceOrderListAdapter.ViewHolder target = this.target;
        // The guard makes a second unbind fail with an exception instead of quietly clearing an
        // already cleared holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the check above trips on any
        // later call.
        this.target = null;

        // Nulling each field releases the row's views from the holder, mirroring the constructor's
        // assignments one for one.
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
