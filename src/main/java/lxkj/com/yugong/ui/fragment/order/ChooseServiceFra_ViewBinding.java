/*
 * Binds the fragment's `gv` grid by id and type, and clears it on unbind; unbinding twice throws
 * IllegalStateException.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class ChooseServiceFra_ViewBinding implements Unbinder {
  private ChooseServiceFra target;

  @UiThread
  public ChooseServiceFra_ViewBinding(ChooseServiceFra target, View source) {
    this.target = target;

    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseServiceFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv = null;
  }
}
