/*
 * Copies the xRecyclerView and ivKong views of an inflated layout into a KongJianFra and nulls
 * them again on unbind. findRequiredViewAsType fails when an id is missing or of another type, and
 * unbind drops the target before clearing, so a repeated call throws IllegalStateException.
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

public class KongJianFra_ViewBinding implements Unbinder {
  private KongJianFra target;

  @UiThread
  public KongJianFra_ViewBinding(KongJianFra target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.ivKong = Utils.findRequiredViewAsType(source, R.id.iv_kong, "field 'ivKong'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KongJianFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.ivKong = null;
  }
}
