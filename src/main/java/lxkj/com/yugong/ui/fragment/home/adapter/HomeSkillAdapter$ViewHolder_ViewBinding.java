/*
 * Looks up the eleven skill-row views by id in the inflated row and assigns each one to its
 * ViewHolder field. Every lookup is required, so a missing id or a wrong view type throws during
 * construction, and the error names the field. unbind nulls the same eleven fields and can only
 * succeed once, because target is cleared first.
 */
package lxkj.com.yugong.ui.fragment.home.adapter;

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
 * Binds one skill row's views onto its ViewHolder and clears them on unbind.
 */
public class HomeSkillAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind.
   */
  private HomeSkillAdapter.ViewHolder target;

  @UiThread
  public HomeSkillAdapter$ViewHolder_ViewBinding(HomeSkillAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted name appears only in the exception raised when this view cannot be found.
    target.tvClassname = Utils.findRequiredViewAsType(source, R.id.tvClassname, "field 'tvClassname'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvSalecount = Utils.findRequiredViewAsType(source, R.id.tvSalecount, "field 'tvSalecount'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", TextView.class);
    target.tvWorktime = Utils.findRequiredViewAsType(source, R.id.tvWorktime, "field 'tvWorktime'", TextView.class);
    // The avatar is typed as CircleImageView, so the layout must use that view class for this id.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserZhiMa = Utils.findRequiredViewAsType(source, R.id.tvUserZhiMa, "field 'tvUserZhiMa'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSkillAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the row views while the holder itself may still be referenced.
    target.tvClassname = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvSalecount = null;
    target.tvStar = null;
    target.tvWorktime = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserZhiMa = null;
    target.item = null;
    target.ivAd = null;
  }
}
