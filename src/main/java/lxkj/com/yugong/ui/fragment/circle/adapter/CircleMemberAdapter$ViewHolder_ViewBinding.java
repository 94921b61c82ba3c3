/*
 * Fills the seven views of a CircleMemberAdapter.ViewHolder from an item_circle_member row when
 * the holder's constructor calls ButterKnife.bind, and nulls them again on unbind. The review bar
 * llShenHe and its tvAgree and tvRefuse buttons are looked up for every row. The layout must
 * therefore contain them even though the adapter hides them on most rows.
 */
package lxkj.com.yugong.ui.fragment.circle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.yugong.R;

/**
 * Binds one member row's views onto its ViewHolder and clears them on unbind.
 */
public class CircleMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CircleMemberAdapter.ViewHolder target;

  @UiThread
  public CircleMemberAdapter$ViewHolder_ViewBinding(CircleMemberAdapter.ViewHolder target, View source) {
    this.target = target;

    // The layout's view must be a CircleImageView; an ImageView of any other class fails the type
    // check here.
    target.ivUsericon = Utils.findRequiredViewAsType(source, R.id.ivUsericon, "field 'ivUsericon'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    // llShenHe is required, like the other views; its visibility is set later by the adapter and
    // not here.
    target.llShenHe = Utils.findRequiredViewAsType(source, R.id.llShenHe, "field 'llShenHe'", LinearLayout.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tvRefuse, "field 'tvRefuse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleMemberAdapter.ViewHolder target = this.target;
    // Nulling target first means only the first unbind clears the fields, and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUsericon = null;
    target.tvUsername = null;
    target.tvTime = null;
    target.tvState = null;
    target.llShenHe = null;
    target.tvAgree = null;
    target.tvRefuse = null;
  }
}
