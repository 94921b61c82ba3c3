/*
 * Finds the list and the empty-state image of an EvaluateFra in its inflated view and clears both
 * fields on unbind. A second unbind throws because target is already null.
 */
package lxkj.com.yugong.ui.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class EvaluateFra_ViewBinding implements Unbinder {
  private EvaluateFra target;

  @UiThread
  public EvaluateFra_ViewBinding(EvaluateFra target, View source) {
    this.target = target;

    // Either lookup throws if its id is missing or the view has another type.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.ivKong = Utils.findRequiredViewAsType(source, R.id.iv_kong, "field 'ivKong'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.ivKong = null;
  }
}
