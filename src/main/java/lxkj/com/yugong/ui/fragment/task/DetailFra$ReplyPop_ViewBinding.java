/*
 * Attaches the reply popup's cancel and send labels, its text box and its bottom bar to views in
 * the inflated popup layout, and nulls them on unbind. ReplyPop's constructor calls
 * ButterKnife.bind with that layout, which runs this constructor. Any missing id or wrong view
 * class throws at that point.
 */
package lxkj.com.yugong.ui.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class DetailFra$ReplyPop_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; a second unbind throws
   * IllegalStateException.
   */
  private DetailFra.ReplyPop target;

  @UiThread
  public DetailFra$ReplyPop_ViewBinding(DetailFra.ReplyPop target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    // The text box must be an EditText, because ReplyPop reads it and clears it on send.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.linearReply = Utils.findRequiredViewAsType(source, R.id.linear_reply, "field 'linearReply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailFra.ReplyPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSend = null;
    target.etContent = null;
    target.linearReply = null;
  }
}
