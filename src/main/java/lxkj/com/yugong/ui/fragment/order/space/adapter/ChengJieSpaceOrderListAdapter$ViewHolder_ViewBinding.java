/*
 * Binds each view field of ChengJieSpaceOrderListAdapter.ViewHolder to a child of the row view
 * passed as source, and clears those fields again in unbind. The constructor fills fourteen fields
 * by resource id through Utils.findRequiredViewAsType, which throws, naming the quoted field, when
 * an id is absent or its view has another type. unbind nulls the same fields and the stored
 * target, so each binding can be released exactly once.
 */
package lxkj.com.yugong.ui.fragment.order.space.adapter;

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

public class ChengJieSpaceOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private ChengJieSpaceOrderListAdapter.ViewHolder target;

  @UiThread
  public ChengJieSpaceOrderListAdapter$ViewHolder_ViewBinding(
      ChengJieSpaceOrderListAdapter.ViewHolder target, View source) {
    // Kept so unbind can reach the same holder later.
    this.target = target;

    // Each lookup searches the source view's hierarchy for the id and casts the result to the
    // given class; the quoted string is used only in the error message.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTasksName = Utils.findRequiredViewAsType(source, R.id.tvTasksName, "field 'tvTasksName'", TextView.class);
    target.tvTasksTitle = Utils.findRequiredViewAsType(source, R.id.tvTasksTitle, "field 'tvTasksTitle'", TextView.class);
    target.tvTasksDays = Utils.findRequiredViewAsType(source, R.id.tvTasksDays, "field 'tvTasksDays'", TextView.class);
    target.tvFuWuName = Utils.findRequiredViewAsType(source, R.id.tvFuWuName, "field 'tvFuWuName'", TextView.class);
    // The only lookup typed to FlowTagLayout rather than a platform widget, so the row layout must
    // use that class for flTag.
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
    // The target is copied to a local before the field is cleared, so the nulling below still
    // reaches the holder.
    ChengJieSpaceOrderListAdapter.ViewHolder target = this.target;
    // A second call finds the target already cleared and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the holder no longer keeps the row's views reachable through
    // these references.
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
