/*
 * Binds the confirm TextView and the reason EditText of OrderReportFra by id, and nulls both on
 * unbind. Each lookup throws if its id is missing or holds another widget type.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class OrderReportFra_ViewBinding implements Unbinder {
  private OrderReportFra target;

  @UiThread
  public OrderReportFra_ViewBinding(OrderReportFra target, View source) {
    this.target = target;

    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReportFra target = this.target;
    // Clearing twice throws, so the fragment must call unbind only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.etReason = null;
  }
}
