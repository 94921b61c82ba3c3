/*
 * Binds CancelOrderFra's reason list and confirm button from the inflated view, and nulls both on
 * unbind.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class CancelOrderFra_ViewBinding implements Unbinder {
  private CancelOrderFra target;

  @UiThread
  public CancelOrderFra_ViewBinding(CancelOrderFra target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.lvReason = Utils.findRequiredViewAsType(source, R.id.lvReason, "field 'lvReason'", ListView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderFra target = this.target;
    // target is cleared on the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvReason = null;
    target.btnConfirm = null;
  }
}
