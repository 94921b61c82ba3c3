/*
 * Binds eight HomeGzAdapter.ViewHolder fields from one row view and releases them in unbind. The
 * constructor is marked for the UI thread. Every lookup is required, so the row cannot be created
 * unless the layout has all eight ids with matching view classes.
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
 * Binds one follow-feed row's views onto its ViewHolder and clears them on unbind.
 */
public class HomeGzAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeGzAdapter.ViewHolder target;

  @UiThread
  public HomeGzAdapter$ViewHolder_ViewBinding(HomeGzAdapter.ViewHolder target, View source) {
    this.target = target;

    // ivUserIcon must be a CircleImageView in the layout; any other class fails the type check.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserAuth = Utils.findRequiredViewAsType(source, R.id.tvUserAuth, "field 'tvUserAuth'", TextView.class);
    target.tvUserZhiMa = Utils.findRequiredViewAsType(source, R.id.tvUserZhiMa, "field 'tvUserZhiMa'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // The field item takes the LinearLayout with the id item, and ivAd the ImageView ivAd. Both
    // are required in every row, like the other six.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGzAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so the binding can be released only once and
    // a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are set back to null so the holder no longer references the row's views.
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserAuth = null;
    target.tvUserZhiMa = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.item = null;
    target.ivAd = null;
  }
}
