/*
 * Binds AllCircleFra's tab strip and view pager from its root view. Each ButterKnife lookup throws
 * if its id is missing or the view has another type. unbind nulls both fields and fails if it is
 * called a second time.
 */
package lxkj.com.yugong.ui.fragment.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;
import lxkj.com.yugong.view.NoTouchViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class AllCircleFra_ViewBinding implements Unbinder {
  private AllCircleFra target;

  @UiThread
  public AllCircleFra_ViewBinding(AllCircleFra target, View source) {
    this.target = target;

    target.pageTabLayout = Utils.findRequiredViewAsType(source, R.id.page_tab_layout, "field 'pageTabLayout'", PageNavigationView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoTouchViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCircleFra target = this.target;
    // Rejects a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTabLayout = null;
    target.viewPager = null;
  }
}
