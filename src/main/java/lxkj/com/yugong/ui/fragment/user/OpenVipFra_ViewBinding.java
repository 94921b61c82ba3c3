package lxkj.com.yugong.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

/**
 * Fills OpenVipFra's two view fields from the inflated layout and clears them again on unbind. The
 * ButterKnife.bind call in OpenVipFra creates this object.
 */
public class OpenVipFra_ViewBinding implements Unbinder {
  private OpenVipFra target;

  @UiThread
  public OpenVipFra_ViewBinding(OpenVipFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from the
    // layout or its view has another type.
    target.gvVip = Utils.findRequiredViewAsType(source, R.id.gvVip, "field 'gvVip'", GridView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenVipFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvVip = null;
    target.tvPay = null;
  }
}
