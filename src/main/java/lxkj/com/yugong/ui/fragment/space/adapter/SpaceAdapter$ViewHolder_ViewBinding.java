/*
 * SpaceAdapter.ViewHolder's constructor reaches this class through ButterKnife.bind. Each holder
 * made in onCreateViewHolder gets its eleven fields resolved once and keeps them across every
 * later onBindViewHolder. All the ids come from item_space, the only layout the adapter inflates.
 * A missing id or a view of another type makes the lookup throw, so creating the holder fails
 * instead of leaving a field null.
 */
package lxkj.com.yugong.ui.fragment.space.adapter;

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
 * Binds one space row's views onto its ViewHolder and clears them on unbind.
 */
public class SpaceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses its null state to reject a second call.
   */
  private SpaceAdapter.ViewHolder target;

  @UiThread
  public SpaceAdapter$ViewHolder_ViewBinding(SpaceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvClassname = Utils.findRequiredViewAsType(source, R.id.tvClassname, "field 'tvClassname'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tvLookNum, "field 'tvLookNum'", TextView.class);
    // The avatar must be a CircleImageView, so a plain ImageView at this id fails the typed
    // lookup.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserZhiMa = Utils.findRequiredViewAsType(source, R.id.tvUserZhiMa, "field 'tvUserZhiMa'", TextView.class);
    // item is the whole row's click target and ivAd is the project ad. SpaceAdapter gives both one
    // shared listener and tells them apart by these ids.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpaceAdapter.ViewHolder target = this.target;
    // A repeated unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvClassname = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvAddress = null;
    target.tvLookNum = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserZhiMa = null;
    target.item = null;
    target.ivAd = null;
  }
}
