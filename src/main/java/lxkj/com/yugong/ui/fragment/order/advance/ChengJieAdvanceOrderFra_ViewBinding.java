/*
 * Binds ChengJieAdvanceOrderFra's tab strip and pager to views found under source, and clears them
 * again in unbind. The constructor writes each lookup straight into the fragment's fields, so
 * those fields must stay non-private in this package and keep these types. unbind may run once
 * only.
 */
package lxkj.com.yugong.ui.fragment.order.advance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import lxkj.com.yugong.R;

public class ChengJieAdvanceOrderFra_ViewBinding implements Unbinder {
  private ChengJieAdvanceOrderFra target;

  @UiThread
  public ChengJieAdvanceOrderFra_ViewBinding(ChengJieAdvanceOrderFra target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChengJieAdvanceOrderFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewPager = null;
  }
}
