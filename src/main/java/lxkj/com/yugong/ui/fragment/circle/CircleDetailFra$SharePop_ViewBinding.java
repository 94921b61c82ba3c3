/*
 * Fills the eight view fields of CircleDetailFra.SharePop from its inflated layout and nulls them
 * on unbind, in the same shape as the DoPop binding. SharePop hides tvJb, tvPb and tvDelete right
 * after this runs, so those three are bound even though only the share rows and cancel stay
 * visible.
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

public class CircleDetailFra$SharePop_ViewBinding implements Unbinder {
  private CircleDetailFra.SharePop target;

  @UiThread
  public CircleDetailFra$SharePop_ViewBinding(CircleDetailFra.SharePop target, View source) {
    this.target = target;

    // Every lookup is required, so layout_pop_tie must hold all eight ids, including the three
    // rows that SharePop hides; a missing id throws while the popup is being built.
    target.tvShareWx = Utils.findRequiredViewAsType(source, R.id.tv_share_wx, "field 'tvShareWx'", TextView.class);
    target.tvSharePyq = Utils.findRequiredViewAsType(source, R.id.tv_share_pyq, "field 'tvSharePyq'", TextView.class);
    target.tvShareQq = Utils.findRequiredViewAsType(source, R.id.tv_share_qq, "field 'tvShareQq'", TextView.class);
    target.tvJb = Utils.findRequiredViewAsType(source, R.id.tvJb, "field 'tvJb'", TextView.class);
    target.tvPb = Utils.findRequiredViewAsType(source, R.id.tvPb, "field 'tvPb'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.linearShare = Utils.findRequiredViewAsType(source, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleDetailFra.SharePop target = this.target;
    // Clearing target before the fields makes any later call throw here rather than touch the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShareWx = null;
    target.tvSharePyq = null;
    target.tvShareQq = null;
    target.tvJb = null;
    target.tvPb = null;
    target.tvDelete = null;
    target.tvCancel = null;
    target.linearShare = null;
  }
}
