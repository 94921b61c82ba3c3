/*
 * Connects SkillOrderFra's tab and viewPager fields to the views inside source, then drops them in
 * unbind.
 */
package lxkj.com.yugong.ui.fragment.order.skill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import lxkj.com.yugong.R;

public class SkillOrderFra_ViewBinding implements Unbinder {
  private SkillOrderFra target;

  @UiThread
  public SkillOrderFra_ViewBinding(SkillOrderFra target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before nulling the field lets the fields below still be cleared,
    // while a second unbind finds null and throws.
    SkillOrderFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewPager = null;
  }
}
