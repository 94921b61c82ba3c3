/*
 * Binds MyPushTieFra's list, empty-state image and swipe layout fields to views found by id in the
 * fragment's root view, and nulls them on unbind. Each lookup requires the view to exist with the
 * stated type. unbind throws if the bindings were already cleared.
 */
package lxkj.com.yugong.ui.fragment.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class MyPushTieFra_ViewBinding implements Unbinder {
  private MyPushTieFra target;

  @UiThread
  public MyPushTieFra_ViewBinding(MyPushTieFra target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.ivKong = Utils.findRequiredViewAsType(source, R.id.iv_kong, "field 'ivKong'", ImageView.class);
    target.swipeLy = Utils.findRequiredViewAsType(source, R.id.swipe_ly, "field 'swipeLy'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPushTieFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as spent, so a repeat call fails at the
    // check above.
    this.target = null;

    target.xRecyclerView = null;
    target.ivKong = null;
    target.swipeLy = null;
  }
}
