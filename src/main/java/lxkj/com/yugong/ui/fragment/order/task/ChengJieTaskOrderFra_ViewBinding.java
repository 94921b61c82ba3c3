/*
 * Binds the two views ChengJieTaskOrderFra declares with @BindView, its tab strip and its pager,
 * to the views under source, and nulls both on unbind.
 */
package lxkj.com.yugong.ui.fragment.order.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import lxkj.com.yugong.R;

public class ChengJieTaskOrderFra_ViewBinding implements Unbinder {
  private ChengJieTaskOrderFra target;

  @UiThread
  public ChengJieTaskOrderFra_ViewBinding(ChengJieTaskOrderFra target, View source) {
    this.target = target;

    // ChengJieTaskOrderFra's initView calls setTabMode, setAdapter and setupWithViewPager on these
    // fields, so this binding has to run before initView does.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChengJieTaskOrderFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewPager = null;
  }
}
