/*
 * Connects a RecommendFra.DoPop popup to its inflated layout. The constructor finds five views by
 * id inside source and stores them in the popup's fields, and unbind sets those fields back to
 * null. A second unbind call throws, because the first call already cleared target.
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

public class RecommendFra$DoPop_ViewBinding implements Unbinder {
  private RecommendFra.DoPop target;

  @UiThread
  public RecommendFra$DoPop_ViewBinding(RecommendFra.DoPop target, View source) {
    this.target = target;

    // Each lookup needs a view with that id and class to exist. The quoted field name is used in
    // the error raised when it does not.
    target.tvJb = Utils.findRequiredViewAsType(source, R.id.tvJb, "field 'tvJb'", TextView.class);
    target.tvPb = Utils.findRequiredViewAsType(source, R.id.tvPb, "field 'tvPb'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.linearShare = Utils.findRequiredViewAsType(source, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFra.DoPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJb = null;
    target.tvPb = null;
    target.tvDelete = null;
    target.tvCancel = null;
    target.linearShare = null;
  }
}
