/*
 * Connects the order list fragment's list, empty-state image and swipe layout fields to their
 * views by id, and clears those fields on unbind. Each lookup throws if its view is missing or of
 * another class. unbind nulls the target before clearing the fields and throws on a second call,
 * so it may run only once.
 */
package lxkj.com.yugong.ui.fragment.order.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class SpaceOrderListFra_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live.
   */
  private SpaceOrderListFra target;

  @UiThread
  public SpaceOrderListFra_ViewBinding(SpaceOrderListFra target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.ivKong = Utils.findRequiredViewAsType(source, R.id.iv_kong, "field 'ivKong'", ImageView.class);
    target.swipeLy = Utils.findRequiredViewAsType(source, R.id.swipe_ly, "field 'swipeLy'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpaceOrderListFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.ivKong = null;
    target.swipeLy = null;
  }
}
