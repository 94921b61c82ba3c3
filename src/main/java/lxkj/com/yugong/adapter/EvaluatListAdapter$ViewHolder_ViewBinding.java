/*
 * Binds an EvaluatListAdapter row for ButterKnife.bind in its ViewHolder. The constructor finds
 * the avatar, user name, rating, content and time views by id and checks each one's type. unbind
 * releases all five fields and rejects a second call.
 */
package lxkj.com.yugong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.yugong.R;

/**
 * Fills the ViewHolder fields from the inflated row and clears them again on unbind.
 */
public class EvaluatListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder; a null value means unbind has already run.
   */
  private EvaluatListAdapter.ViewHolder target;

  @UiThread
  public EvaluatListAdapter$ViewHolder_ViewBinding(EvaluatListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The avatar must be a CircleImageView in the layout, or the typed lookup fails with the
    // quoted field text in its message.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluatListAdapter.ViewHolder target = this.target;
    // Throws instead of ignoring a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as spent from here on.
    this.target = null;

    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvStar = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
