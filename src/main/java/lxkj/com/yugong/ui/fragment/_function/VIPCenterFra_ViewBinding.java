/*
 * Connects VIPCenterFra to its inflated layout. The constructor looks up seven views by id into
 * the fragment's fields and routes renew-button clicks to onViewClicked(), and unbind undoes this
 * once.
 */
package lxkj.com.yugong.ui.fragment._function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;
import lxkj.com.yugong.view.MyGridView;

public class VIPCenterFra_ViewBinding implements Unbinder {
  private VIPCenterFra target;

  /**
   * Kept only so unbind can remove the renew button's listener after the target's btReNew has been
   * nulled.
   */
  private View view2131296354;

  @UiThread
  public VIPCenterFra_ViewBinding(final VIPCenterFra target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view or a view of the wrong type throws, naming the field
    // in the message.
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    target.llVipCard = Utils.findRequiredViewAsType(source, R.id.ll_vipCard, "field 'llVipCard'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_reNew, "field 'btReNew' and method 'onViewClicked'");
    target.btReNew = Utils.castView(view, R.id.bt_reNew, "field 'btReNew'", Button.class);
    view2131296354 = view;
    // The debouncing listener guards against quick repeated taps re-running the renew request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llVipList = Utils.findRequiredViewAsType(source, R.id.ll_vipList, "field 'llVipList'", LinearLayout.class);
    target.gvVip = Utils.findRequiredViewAsType(source, R.id.gv_vip, "field 'gvVip'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPCenterFra target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svContent = null;
    target.llVipCard = null;
    target.tvTime = null;
    target.tvEndTime = null;
    target.btReNew = null;
    target.llVipList = null;
    target.gvVip = null;

    view2131296354.setOnClickListener(null);
    view2131296354 = null;
  }
}
