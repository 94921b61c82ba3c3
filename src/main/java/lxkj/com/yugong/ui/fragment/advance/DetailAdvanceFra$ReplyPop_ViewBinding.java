/*
 * Binds the four views of the reply popup's layout into a DetailAdvanceFra.ReplyPop, pairing
 * snake_case ids such as tv_cancel with camelCase fields, and nulls the fields again on unbind.
 */
package lxkj.com.yugong.ui.fragment.advance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class DetailAdvanceFra$ReplyPop_ViewBinding implements Unbinder {
  private DetailAdvanceFra.ReplyPop target;

  @UiThread
  public DetailAdvanceFra$ReplyPop_ViewBinding(DetailAdvanceFra.ReplyPop target, View source) {
    this.target = target;

    // ReplyPop's constructor reaches this through ButterKnife.bind(this, view). A missing or
    // retyped view makes that constructor throw before any listener is attached.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.linearReply = Utils.findRequiredViewAsType(source, R.id.linear_reply, "field 'linearReply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdvanceFra.ReplyPop target = this.target;
    // A second unbind throws, because target is set to null straight after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSend = null;
    target.etContent = null;
    target.linearReply = null;
  }
}
