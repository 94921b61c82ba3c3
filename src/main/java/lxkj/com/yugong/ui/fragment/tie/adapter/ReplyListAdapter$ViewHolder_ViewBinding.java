/*
 * Fills a ReplyListAdapter.ViewHolder with the five views of one reply row by id, and clears them
 * in unbind. Each lookup throws at once if its id is missing or of the wrong type. unbind works
 * once, and a repeat call throws.
 */
package lxkj.com.yugong.ui.fragment.tie.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.yugong.R;

public class ReplyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. null once unbind has run.
   */
  private ReplyListAdapter.ViewHolder target;

  @UiThread
  public ReplyListAdapter$ViewHolder_ViewBinding(ReplyListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyListAdapter.ViewHolder target = this.target;
    // Stops a second unbind. The target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvReply = null;
  }
}
