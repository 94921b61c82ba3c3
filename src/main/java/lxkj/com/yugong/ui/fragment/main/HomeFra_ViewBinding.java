/*
 * Connects HomeFra's view fields to the views inside a given root view, and later clears them. The
 * constructor looks up each id and casts the view to the field's type. unbind sets every field
 * back to null and drops the target, so the fragment no longer holds the views afterwards.
 */
package lxkj.com.yugong.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.sunfusheng.marqueeview.MarqueeView;

import lxkj.com.yugong.R;

public class HomeFra_ViewBinding implements Unbinder {
  private HomeFra target;

  @UiThread
  public HomeFra_ViewBinding(HomeFra target, View source) {
    this.target = target;

    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", CoordinatorLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.tvRwk = Utils.findRequiredViewAsType(source, R.id.tvRwk, "field 'tvRwk'", TextView.class);
    target.tvJnk = Utils.findRequiredViewAsType(source, R.id.tvJnk, "field 'tvJnk'", TextView.class);
    target.tvKj = Utils.findRequiredViewAsType(source, R.id.tvKj, "field 'tvKj'", TextView.class);
    target.tvJj = Utils.findRequiredViewAsType(source, R.id.tvJj, "field 'tvJj'", TextView.class);
    target.ivHomeBg = Utils.findRequiredViewAsType(source, R.id.ivHomeBg, "field 'ivHomeBg'", ImageView.class);
    target.ivToTop = Utils.findRequiredViewAsType(source, R.id.ivToTop, "field 'ivToTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFra target = this.target;
    // The target is nulled before the fields, so a second unbind hits this check and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marqueeView = null;
    target.collapsing = null;
    target.tab = null;
    target.viewPager = null;
    target.activityMain = null;
    target.tvCity = null;
    target.llSearch = null;
    target.tvRwk = null;
    target.tvJnk = null;
    target.tvKj = null;
    target.tvJj = null;
    target.ivHomeBg = null;
    target.ivToTop = null;
  }
}
