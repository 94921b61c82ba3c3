/*
 * Finds the single XRecyclerView of MeterialListFra by id in the given root view and clears it
 * again on unbind. Calling unbind a second time throws IllegalStateException.
 */
package lxkj.com.yugong.ui.fragment.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class MeterialListFra_ViewBinding implements Unbinder {
  private MeterialListFra target;

  @UiThread
  public MeterialListFra_ViewBinding(MeterialListFra target, View source) {
    this.target = target;

    // Fails with an exception naming xRecyclerView if the layout has no such view.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeterialListFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
