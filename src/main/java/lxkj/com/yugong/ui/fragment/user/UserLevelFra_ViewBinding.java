/*
 * Connects UserLevelFra to its four layout views by id and clears them again in unbind(), which
 * may run only once.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class UserLevelFra_ViewBinding implements Unbinder {
  private UserLevelFra target;

  @UiThread
  public UserLevelFra_ViewBinding(UserLevelFra target, View source) {
    this.target = target;

    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvLev = Utils.findRequiredViewAsType(source, R.id.tvLev, "field 'tvLev'", TextView.class);
    // The list is found under the layout id lv but stored in the field xRecyclerView.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'xRecyclerView'", XRecyclerView.class);
    target.tvDjgz = Utils.findRequiredViewAsType(source, R.id.tvDjgz, "field 'tvDjgz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLevelFra target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.tvLev = null;
    target.xRecyclerView = null;
    target.tvDjgz = null;
  }
}
