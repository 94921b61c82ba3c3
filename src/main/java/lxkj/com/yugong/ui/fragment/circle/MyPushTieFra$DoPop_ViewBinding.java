/*
 * Binds the five view fields of a MyPushTieFra.DoPop to views found by id in its inflated content
 * view, and clears them again on unbind. Each lookup requires the view to exist and have the
 * stated type. unbind works once only, because a second call finds target already null and throws.
 */
package lxkj.com.yugong.ui.fragment.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class MyPushTieFra$DoPop_ViewBinding implements Unbinder {
  private MyPushTieFra.DoPop target;

  @UiThread
  public MyPushTieFra$DoPop_ViewBinding(MyPushTieFra.DoPop target, View source) {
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
    MyPushTieFra.DoPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.tvJb = null;
    target.tvPb = null;
    target.tvDelete = null;
    target.tvCancel = null;
    target.linearShare = null;
  }
}
