/*
 * Looks up the iv_kong and xRecyclerView views in the source view and stores them in the GyqzFra
 * fields. unbind clears the target reference and both fields, so the fragment no longer holds the
 * views.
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

public class GyqzFra_ViewBinding implements Unbinder {
  private GyqzFra target;

  @UiThread
  public GyqzFra_ViewBinding(GyqzFra target, View source) {
    this.target = target;

    target.ivKong = Utils.findRequiredViewAsType(source, R.id.iv_kong, "field 'ivKong'", ImageView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GyqzFra target = this.target;
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivKong = null;
    target.xRecyclerView = null;
  }
}
