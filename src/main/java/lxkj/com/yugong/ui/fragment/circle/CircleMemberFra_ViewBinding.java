/*
 * Binds CircleMemberFra's single XRecyclerView from its root view, looking it up under
 * R.id.xRecyclerView, and nulls it on unbind. The lookup throws if the id is absent or the view
 * has another type, and a second unbind throws.
 */
package lxkj.com.yugong.ui.fragment.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class CircleMemberFra_ViewBinding implements Unbinder {
  private CircleMemberFra target;

  @UiThread
  public CircleMemberFra_ViewBinding(CircleMemberFra target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleMemberFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
