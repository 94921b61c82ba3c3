/*
 * Looks up each of the nine help-row views by id in the inflated row and stores it in the matching
 * ViewHolder field; unbind sets those fields back to null. Utils.findRequiredViewAsType throws at
 * construction if an id is missing or its view has a different type, and the label string names
 * the field in that error. unbind works once, because target is cleared before the fields are.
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
 * Binds one help row's views onto its ViewHolder and clears them on unbind.
 */
public class HomeHelpAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the ViewHolder until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private HomeHelpAdapter.ViewHolder target;

  @UiThread
  public HomeHelpAdapter$ViewHolder_ViewBinding(HomeHelpAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted text is only used in the error message when the view is missing.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHelpAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call reaches the check above and
    // throws.
    this.target = null;

    // Dropping the references lets the row views be collected even if the holder object itself
    // lives on.
    target.tvTitle = null;
    target.tvContent = null;
    target.ivImage = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.item = null;
    target.ivAd = null;
  }
}
