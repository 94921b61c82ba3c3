/*
 * Links the bound fields and click handlers of FollowAndFansFra to its inflated layout. Both tab
 * buttons are cast into their fields and send clicks to onViewClicked. unbind sets the fields to
 * null, removes the listeners and drops the target, so a second call throws.
 */
package lxkj.com.yugong.ui.fragment._follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class FollowAndFansFra_ViewBinding implements Unbinder {
  private FollowAndFansFra target;

  /**
   * Kept here so that unbind can detach the click listeners from these exact views.
   */
  private View btFollowView;
  private View btFansView;

  @UiThread
  public FollowAndFansFra_ViewBinding(final FollowAndFansFra target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_follow, "field 'btFollow' and method 'onViewClicked'");
    target.btFollow = Utils.castView(view, R.id.bt_follow, "field 'btFollow'", Button.class);
    btFollowView = view;
    // ButterKnife's debouncing listener filters out rapid repeat taps before it calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_fans, "field 'btFans' and method 'onViewClicked'");
    target.btFans = Utils.castView(view, R.id.bt_fans, "field 'btFans'", Button.class);
    btFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xRVContent = Utils.findRequiredViewAsType(source, R.id.xRV_content, "field 'xRVContent'", XRecyclerView.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowAndFansFra target = this.target;
    // The target is cleared before the fields, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btFollow = null;
    target.btFans = null;
    target.xRVContent = null;
    target.svContent = null;

    // Removing the listeners drops the views' references to the captured target fragment.
    btFollowView.setOnClickListener(null);
    btFollowView = null;
    btFansView.setOnClickListener(null);
    btFansView = null;
  }
}
