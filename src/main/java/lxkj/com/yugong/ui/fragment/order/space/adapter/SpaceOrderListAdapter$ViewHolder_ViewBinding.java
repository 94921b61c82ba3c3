/*
 * Binds the twelve view fields of SpaceOrderListAdapter.ViewHolder to children of the row passed
 * as source, and clears them in unbind. Each field is found by resource id through
 * Utils.findRequiredViewAsType, which throws, naming the quoted field, when the id is absent or
 * its view has another type. unbind nulls the same fields and the stored target, so each binding
 * can be released exactly once.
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

import lxkj.com.yugong.R;

public class SpaceOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; cleared by unbind so a repeated unbind can be detected.
   */
  private SpaceOrderListAdapter.ViewHolder target;

  @UiThread
  public SpaceOrderListAdapter$ViewHolder_ViewBinding(SpaceOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted string appears only in the error raised when the id is missing from source or the
    // view is not a TextView.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTasksName = Utils.findRequiredViewAsType(source, R.id.tvTasksName, "field 'tvTasksName'", TextView.class);
    target.tvTasksTitle = Utils.findRequiredViewAsType(source, R.id.tvTasksTitle, "field 'tvTasksTitle'", TextView.class);
    target.tvFuWuName = Utils.findRequiredViewAsType(source, R.id.tvFuWuName, "field 'tvFuWuName'", TextView.class);
    target.tvAdTime = Utils.findRequiredViewAsType(source, R.id.tvAdTime, "field 'tvAdTime'", TextView.class);
    target.tvTasksBudgets = Utils.findRequiredViewAsType(source, R.id.tvTasksBudgets, "field 'tvTasksBudgets'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", Button.class);
    target.btnMiddle = Utils.findRequiredViewAsType(source, R.id.btnMiddle, "field 'btnMiddle'", Button.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", Button.class);
    // llBottom and item are looked up as LinearLayout, so the row layout must declare them with
    // that type.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the fields below can still be nulled after the stored reference
    // is cleared.
    SpaceOrderListAdapter.ViewHolder target = this.target;
    // A second call finds the target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the holder no longer keeps the row's views reachable through these
    // references.
    target.tvOrderNum = null;
    target.tvStatus = null;
    target.tvTasksName = null;
    target.tvTasksTitle = null;
    target.tvFuWuName = null;
    target.tvAdTime = null;
    target.tvTasksBudgets = null;
    target.btnLeft = null;
    target.btnMiddle = null;
    target.btnRight = null;
    target.llBottom = null;
    target.item = null;
  }
}
