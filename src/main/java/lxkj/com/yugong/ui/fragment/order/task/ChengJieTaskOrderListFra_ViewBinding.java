/*
 * Binds ChengJieTaskOrderListFra's recycler list, empty-state image and swipe layout from source,
 * and clears them in unbind. The fragment's initView, its request callbacks and onEvent all read
 * xRecyclerView and swipeLy, so these fields must be bound before any of those run.
 */
package lxkj.com.yugong.ui.fragment.order.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class ChengJieTaskOrderListFra_ViewBinding implements Unbinder {
  private ChengJieTaskOrderListFra target;

  @UiThread
  public ChengJieTaskOrderListFra_ViewBinding(ChengJieTaskOrderListFra target, View source) {
    this.target = target;

    // The quoted string appears only in the exception thrown when the id is missing or the view
    // has another type, so the message names the field to check.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.ivKong = Utils.findRequiredViewAsType(source, R.id.iv_kong, "field 'ivKong'", ImageView.class);
    target.swipeLy = Utils.findRequiredViewAsType(source, R.id.swipe_ly, "field 'swipeLy'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChengJieTaskOrderListFra target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, then its view fields are cleared so the fragment no longer
    // holds the views.
    this.target = null;

    target.xRecyclerView = null;
    target.ivKong = null;
    target.swipeLy = null;
  }
}
