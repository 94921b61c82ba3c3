/*
 * Looks up each of the thirteen views of a post row by id inside the row's root view and stores it
 * in the matching TieAdapter.ViewHolder field, then sets every field back to null on unbind.
 * findRequiredViewAsType throws if an id is missing from the layout or the view has another type,
 * and the message names the field. The layout ids and the holder fields therefore have to change
 * together.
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

import com.lzy.ninegrid.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.yugong.R;

/**
 * Binds one post row's views onto its ViewHolder and clears them on unbind.
 */
public class TieAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and that null is how a second call is detected.
   */
  private TieAdapter.ViewHolder target;

  @UiThread
  public TieAdapter$ViewHolder_ViewBinding(TieAdapter.ViewHolder target, View source) {
    this.target = target;

    // source is the inflated row, and every id below must be present in it.
    target.ivUsericon = Utils.findRequiredViewAsType(source, R.id.ivUsericon, "field 'ivUsericon'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvMessCount = Utils.findRequiredViewAsType(source, R.id.tvMessCount, "field 'tvMessCount'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", NineGridView.class);
    target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tvCircle, "field 'tvCircle'", TextView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.llZan, "field 'llZan'", LinearLayout.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.ivZan, "field 'ivZan'", ImageView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tvZanNum, "field 'tvZanNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tvCommentNum, "field 'tvCommentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TieAdapter.ViewHolder target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the holder.
    this.target = null;

    target.ivUsericon = null;
    target.tvUsername = null;
    target.tvTime = null;
    target.tvMessCount = null;
    target.ivMore = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.gvPic = null;
    target.tvCircle = null;
    target.llZan = null;
    target.ivZan = null;
    target.tvZanNum = null;
    target.tvCommentNum = null;
  }
}
