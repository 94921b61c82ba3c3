/*
 * Sets OpenVipSuccessFra's tvSeeDetail field from the given layout root and clears it on unbind.
 * After unbind, the binding holds no reference to the fragment.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class OpenVipSuccessFra_ViewBinding implements Unbinder {
  private OpenVipSuccessFra target;

  @UiThread
  public OpenVipSuccessFra_ViewBinding(OpenVipSuccessFra target, View source) {
    this.target = target;

    target.tvSeeDetail = Utils.findRequiredViewAsType(source, R.id.tvSeeDetail, "field 'tvSeeDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenVipSuccessFra target = this.target;
    // The first unbind nulls target, so any second call reaches this line and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSeeDetail = null;
  }
}
