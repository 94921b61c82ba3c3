/*
 * Binds xRecyclerView, ivKong and swipeLy of MyCreateCircleFra by id when constructed, and nulls
 * them in unbind. The required-view lookup throws at bind time if an id is absent or the view has
 * another type. unbind works only once, because it clears the target first and throws if it finds
 * it already cleared.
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

public class MyCreateCircleFra_ViewBinding implements Unbinder {
  private MyCreateCircleFra target;

  @UiThread
  public MyCreateCircleFra_ViewBinding(MyCreateCircleFra target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.ivKong = Utils.findRequiredViewAsType(source, R.id.iv_kong, "field 'ivKong'", ImageView.class);
    target.swipeLy = Utils.findRequiredViewAsType(source, R.id.swipe_ly, "field 'swipeLy'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCreateCircleFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.ivKong = null;
    target.swipeLy = null;
  }
}
