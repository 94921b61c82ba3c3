/*
 * Binds the views of one order-list row to a ChengJieTaskOrderListAdapter.ViewHolder and releases
 * them again; ButterKnife.bind in the holder's constructor creates it with the inflated row view
 * as source. Two fields, tvOrderNum and tvStatus, come from ids written with underscores
 * (tv_orderNum, tv_status), so renaming a field or an id must keep each pair matched with the
 * holder's @BindView annotations.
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

public class ChengJieTaskOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChengJieTaskOrderListAdapter.ViewHolder target;

  @UiThread
  public ChengJieTaskOrderListAdapter$ViewHolder_ViewBinding(ChengJieTaskOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing or differently typed view throws at bind time, with the quoted field name in the
    // message, so every id here must exist in the row layout.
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
    // item is the row's container view; the adapter attaches the row click listener to it.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChengJieTaskOrderListAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind() throw; the fields are then nulled so the
    // holder no longer references the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
