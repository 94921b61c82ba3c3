/*
 * Looks up the ten views of a comment row by id and stores each in the matching
 * TieCommentAdapter.ViewHolder field, then nulls them all on unbind. The reply button is found
 * under tv_reply even though its field is tvReply. A missing id or a view of the wrong type throws
 * while binding, with the field named in the message.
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

/**
 * Binds one comment row's views onto its ViewHolder and clears them on unbind.
 */
public class TieCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as already cleared.
   */
  private TieCommentAdapter.ViewHolder target;

  @UiThread
  public TieCommentAdapter$ViewHolder_ViewBinding(TieCommentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivUsericon = Utils.findRequiredViewAsType(source, R.id.ivUsericon, "field 'ivUsericon'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tvFloor, "field 'tvFloor'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // The only id in snake case, so renaming it in the layout means changing it here as well.
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.ivZan, "field 'ivZan'", ImageView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tvZanNum, "field 'tvZanNum'", TextView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.llZan, "field 'llZan'", LinearLayout.class);
    target.tvSecondCount = Utils.findRequiredViewAsType(source, R.id.tvSecondCount, "field 'tvSecondCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TieCommentAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so that the binding stops holding the holder.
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
