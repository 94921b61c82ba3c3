/*
 * Links PlaceOrderSuccessFra's tvSeeDetail field to the view with that id in the given layout, and
 * nulls it again on unbind. A missing view or one of another type makes the lookup fail with the
 * field name in the message.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class PlaceOrderSuccessFra_ViewBinding implements Unbinder {
  private PlaceOrderSuccessFra target;

  @UiThread
  public PlaceOrderSuccessFra_ViewBinding(PlaceOrderSuccessFra target, View source) {
    this.target = target;

    target.tvSeeDetail = Utils.findRequiredViewAsType(source, R.id.tvSeeDetail, "field 'tvSeeDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceOrderSuccessFra target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSeeDetail = null;
  }
}
