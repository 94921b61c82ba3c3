/*
 * Looks up the four user-row views by id in the row and stores them in the ViewHolder's fields,
 * and unbind sets those fields back to null. The binding keeps its target until unbind, which may
 * run only once.
 */
package lxkj.com.yugong.ui.fragment.user.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.yugong.R;

/**
 * Binds one user row's views onto its ViewHolder and clears them on unbind.
 */
public class UserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserAdapter.ViewHolder target;

  @UiThread
  public UserAdapter$ViewHolder_ViewBinding(UserAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row or the view found has another type.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserAuth = Utils.findRequiredViewAsType(source, R.id.tvUserAuth, "field 'tvUserAuth'", TextView.class);
    target.tvUserZhiMa = Utils.findRequiredViewAsType(source, R.id.tvUserZhiMa, "field 'tvUserZhiMa'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAdapter.ViewHolder target = this.target;
    // A second unbind fails at once instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserAuth = null;
    target.tvUserZhiMa = null;
  }
}
