/*
 * Links EvaluateListFra's single recycler view to its view by id, throwing if it is missing or not
 * an XRecyclerView. unbind nulls the field; unbinding twice throws IllegalStateException.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class EvaluateListFra_ViewBinding implements Unbinder {
  private EvaluateListFra target;

  @UiThread
  public EvaluateListFra_ViewBinding(EvaluateListFra target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateListFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the guard above.
    this.target = null;

    target.xRecyclerView = null;
  }
}
