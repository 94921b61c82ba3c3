/*
 * Binds the five views of the post action popup into a CircleDetailFra.DoPop and clears them
 * again. ButterKnife.bind in the DoPop constructor creates this binding by its class name once the
 * popup layout is inflated. unbind may run only once.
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

public class CircleDetailFra$DoPop_ViewBinding implements Unbinder {
  private CircleDetailFra.DoPop target;

  @UiThread
  public CircleDetailFra$DoPop_ViewBinding(CircleDetailFra.DoPop target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the given type, so
    // layout_pop_circle must contain all five ids.
    target.tvJb = Utils.findRequiredViewAsType(source, R.id.tvJb, "field 'tvJb'", TextView.class);
    target.tvPb = Utils.findRequiredViewAsType(source, R.id.tvPb, "field 'tvPb'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.linearShare = Utils.findRequiredViewAsType(source, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleDetailFra.DoPop target = this.target;
    // A second unbind fails here instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJb = null;
    target.tvPb = null;
    target.tvDelete = null;
    target.tvCancel = null;
    target.linearShare = null;
  }
}
