/*
 * Butter Knife view binding for the reply popup. The constructor finds four views in the popup's
 * inflated layout and writes them into the popup's fields. unbind() sets those fields back to
 * null.
 */
package lxkj.com.yugong.ui.fragment.tie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class TieDetailFra$ReplyPop_ViewBinding implements Unbinder {
  private TieDetailFra.ReplyPop target;

  @UiThread
  public TieDetailFra$ReplyPop_ViewBinding(TieDetailFra.ReplyPop target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name only appears in that error message.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.linearReply = Utils.findRequiredViewAsType(source, R.id.linear_reply, "field 'linearReply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TieDetailFra.ReplyPop target = this.target;
    // Unbinding twice is an error rather than a no-op, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSend = null;
    target.etContent = null;
    target.linearReply = null;
  }
}
