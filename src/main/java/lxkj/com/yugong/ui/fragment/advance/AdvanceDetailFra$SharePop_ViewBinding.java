/*
 * Binds the seven views of AdvanceDetailFra's share popup by id; each lookup throws if the id is
 * missing or the view has another type. It sets no click listeners: SharePop attaches them itself
 * after binding. unbind nulls every field and may run only once.
 */
package lxkj.com.yugong.ui.fragment.advance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class AdvanceDetailFra$SharePop_ViewBinding implements Unbinder {
  private AdvanceDetailFra.SharePop target;

  @UiThread
  public AdvanceDetailFra$SharePop_ViewBinding(AdvanceDetailFra.SharePop target, View source) {
    this.target = target;

    target.tvShareWx = Utils.findRequiredViewAsType(source, R.id.tv_share_wx, "field 'tvShareWx'", TextView.class);
    target.tvSharePyq = Utils.findRequiredViewAsType(source, R.id.tv_share_pyq, "field 'tvSharePyq'", TextView.class);
    target.tvShareQq = Utils.findRequiredViewAsType(source, R.id.tv_share_qq, "field 'tvShareQq'", TextView.class);
    target.tvShareSj = Utils.findRequiredViewAsType(source, R.id.tv_share_sj, "field 'tvShareSj'", TextView.class);
    target.tvShareXj = Utils.findRequiredViewAsType(source, R.id.tv_share_xj, "field 'tvShareXj'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // SharePop's touch handler reads this layout's top edge to decide whether a release dismisses
    // the popup.
    target.linearShare = Utils.findRequiredViewAsType(source, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvanceDetailFra.SharePop target = this.target;
    // target is cleared on the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShareWx = null;
    target.tvSharePyq = null;
    target.tvShareQq = null;
    target.tvShareSj = null;
    target.tvShareXj = null;
    target.tvCancel = null;
    target.linearShare = null;
  }
}
