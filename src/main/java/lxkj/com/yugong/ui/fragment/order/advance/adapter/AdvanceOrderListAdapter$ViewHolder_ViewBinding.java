/*
 * Connects the fourteen view fields of the order list adapter's ViewHolder to the views inside one
 * inflated row, and later releases them. The constructor looks up each view by its id and assigns
 * it straight into the holder's package-visible fields. unbind reverses this by setting every
 * field back to null. Each instance serves exactly one holder, and it can be unbound only once.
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

public class AdvanceOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It stays set until unbind, and null means the bindings have already
   * been cleared.
   */
  private AdvanceOrderListAdapter.ViewHolder target;

  @UiThread
  public AdvanceOrderListAdapter$ViewHolder_ViewBinding(AdvanceOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has the wrong
    // class. The quoted field description is used only in that error message.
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
    // The item layout is bound too, because the adapter attaches the whole-row click listener to
    // it.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvanceOrderListAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a later call already sees the
    // cleared state.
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
