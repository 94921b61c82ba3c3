/*
 * Sets RenWuFra's XRecyclerView and empty-state ImageView fields from the inflated layout by id,
 * and nulls both on unbind. A second unbind throws IllegalStateException.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class RenWuFra_ViewBinding implements Unbinder {
  private RenWuFra target;

  @UiThread
  public RenWuFra_ViewBinding(RenWuFra target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    // The field ivKong is looked up under the id iv_kong. The lookup throws if that view is
    // missing or is not an ImageView.
    target.ivKong = Utils.findRequiredViewAsType(source, R.id.iv_kong, "field 'ivKong'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenWuFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.ivKong = null;
  }
}
