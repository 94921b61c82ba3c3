package lxkj.com.yugong.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

/**
 * Binds DoPop's five views from the popup layout. Every id must exist with the stated type,
 * otherwise binding throws and names the field.
 */
public class CircleFra$DoPop_ViewBinding implements Unbinder {
  private CircleFra.DoPop target;

  @UiThread
  public CircleFra$DoPop_ViewBinding(CircleFra.DoPop target, View source) {
    this.target = target;

    target.tvJb = Utils.findRequiredViewAsType(source, R.id.tvJb, "field 'tvJb'", TextView.class);
    target.tvPb = Utils.findRequiredViewAsType(source, R.id.tvPb, "field 'tvPb'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.linearShare = Utils.findRequiredViewAsType(source, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFra.DoPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws instead of running twice.
    this.target = null;

    // Afterwards the popup's view fields are null and must not be touched.
    target.tvJb = null;
    target.tvPb = null;
    target.tvDelete = null;
    target.tvCancel = null;
    target.linearShare = null;
  }
}
