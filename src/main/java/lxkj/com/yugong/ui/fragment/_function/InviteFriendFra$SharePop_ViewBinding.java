/*
 * Fills the share popup's view fields from its inflated layout and clears them again. The
 * constructor looks up seven required views by id, so a layout that lacks any of them fails at
 * bind time. unbind nulls the same fields and may run only once.
 */
package lxkj.com.yugong.ui.fragment._function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class InviteFriendFra$SharePop_ViewBinding implements Unbinder {
  private InviteFriendFra.SharePop target;

  @UiThread
  public InviteFriendFra$SharePop_ViewBinding(InviteFriendFra.SharePop target, View source) {
    this.target = target;

    target.tvShareWx = Utils.findRequiredViewAsType(source, R.id.tv_share_wx, "field 'tvShareWx'", TextView.class);
    target.tvSharePyq = Utils.findRequiredViewAsType(source, R.id.tv_share_pyq, "field 'tvSharePyq'", TextView.class);
    target.tvShareQq = Utils.findRequiredViewAsType(source, R.id.tv_share_qq, "field 'tvShareQq'", TextView.class);
    target.tvShareSj = Utils.findRequiredViewAsType(source, R.id.tv_share_sj, "field 'tvShareSj'", TextView.class);
    target.tvShareXj = Utils.findRequiredViewAsType(source, R.id.tv_share_xj, "field 'tvShareXj'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.linearShare = Utils.findRequiredViewAsType(source, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendFra.SharePop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated call stops at the null check above.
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
