/*
 * Assigns TargetHistoryFra's xRV_content view to xRVContent from the given root and clears it on
 * unbind, which the fragment's null checks on xRVContent depend on; unbinding a second time
 * throws.
 */
package lxkj.com.yugong.ui.fragment._target;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

/**
 * Binds the history list of TargetHistoryFra.
 */
public class TargetHistoryFra_ViewBinding implements Unbinder {
  private TargetHistoryFra target;

  @UiThread
  public TargetHistoryFra_ViewBinding(TargetHistoryFra target, View source) {
    this.target = target;

    target.xRVContent = Utils.findRequiredViewAsType(source, R.id.xRV_content, "field 'xRVContent'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetHistoryFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above.
    this.target = null;

    target.xRVContent = null;
  }
}
