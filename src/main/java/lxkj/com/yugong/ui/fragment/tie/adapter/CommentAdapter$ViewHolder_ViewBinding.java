/*
 * Looks up the ten views of one comment row by id and stores them in a CommentAdapter.ViewHolder.
 * unbind clears them again. The lookups throw as soon as one id is missing or has the wrong view
 * type, which surfaces a layout mismatch when the row is first created.
 */
package lxkj.com.yugong.ui.fragment.tie.adapter;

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

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. null after unbind.
   */
  private CommentAdapter.ViewHolder target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivUsericon = Utils.findRequiredViewAsType(source, R.id.ivUsericon, "field 'ivUsericon'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tvFloor, "field 'tvFloor'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // The layout id tv_reply differs from the field name tvReply. Only the field name appears in
    // error text.
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.ivZan, "field 'ivZan'", ImageView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tvZanNum, "field 'tvZanNum'", TextView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.llZan, "field 'llZan'", LinearLayout.class);
    target.tvSecondCount = Utils.findRequiredViewAsType(source, R.id.tvSecondCount, "field 'tvSecondCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice. The second call throws IllegalStateException.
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
    target.tvSecondCount = null;
  }
}
