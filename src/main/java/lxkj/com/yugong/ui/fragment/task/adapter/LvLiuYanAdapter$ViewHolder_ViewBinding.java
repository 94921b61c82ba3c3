/*
 * Attaches the eleven view fields of LvLiuYanAdapter.ViewHolder to views found by id under a row
 * view. unbind nulls all of them. Each lookup throws if the view is missing or has another type. A
 * second unbind throws IllegalStateException because target is already cleared.
 */
package lxkj.com.yugong.ui.fragment.task.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.yugong.R;

public class LvLiuYanAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is null once unbind has run.
   */
  private LvLiuYanAdapter.ViewHolder target;

  @UiThread
  public LvLiuYanAdapter$ViewHolder_ViewBinding(LvLiuYanAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivUsericon = Utils.findRequiredViewAsType(source, R.id.ivUsericon, "field 'ivUsericon'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tvFloor, "field 'tvFloor'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // This id uses an underscore while the field is camelCase, so renaming either one needs the
    // other kept in step; the same applies to tv_replyNum below.
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.ivZan, "field 'ivZan'", ImageView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tvZanNum, "field 'tvZanNum'", TextView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.llZan, "field 'llZan'", LinearLayout.class);
    target.tvReplyNum = Utils.findRequiredViewAsType(source, R.id.tv_replyNum, "field 'tvReplyNum'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LvLiuYanAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUsericon = null;
    target.tvUsername = null;
    target.tvFloor = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvReply = null;
    target.ivZan = null;
    target.tvZanNum = null;
    target.llZan = null;
    target.tvReplyNum = null;
    target.llItem = null;
  }
}
