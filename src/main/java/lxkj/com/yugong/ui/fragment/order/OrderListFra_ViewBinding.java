/*
 * Binds the fragment's XRecyclerView field to the view with the same id, and nulls it on unbind.
 * The binding can be cleared only once.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class OrderListFra_ViewBinding implements Unbinder {
  private OrderListFra target;

  @UiThread
  public OrderListFra_ViewBinding(OrderListFra target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFra target = this.target;
    // A second unbind throws rather than touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
