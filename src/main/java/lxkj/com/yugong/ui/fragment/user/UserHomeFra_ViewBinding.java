/*
 * Connects one fragment to the views of its inflated layout and later clears those links. The
 * constructor looks up each view by id in the given root view and assigns it, with its expected
 * widget type, to the matching field on the target fragment. unbind() then sets every one of those
 * fields back to null and drops the target, so calls must run constructor first and unbind at most
 * once afterwards.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.yugong.R;

/**
 * ButterKnife.bind finds this class by the target class name plus the _ViewBinding suffix and
 * returns it as the Unbinder the fragment keeps.
 */
public class UserHomeFra_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; it being null marks the bindings as
   * already cleared.
   */
  private UserHomeFra target;

  @UiThread
  public UserHomeFra_ViewBinding(UserHomeFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, and the quoted field name appears in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvAttent = Utils.findRequiredViewAsType(source, R.id.tvAttent, "field 'tvAttent'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", TextView.class);
    target.tvUserZhiMa = Utils.findRequiredViewAsType(source, R.id.tvUserZhiMa, "field 'tvUserZhiMa'", TextView.class);
    target.tvUserGuanZhu = Utils.findRequiredViewAsType(source, R.id.tvUserGuanZhu, "field 'tvUserGuanZhu'", TextView.class);
    target.tvUserFenSi = Utils.findRequiredViewAsType(source, R.id.tvUserFenSi, "field 'tvUserFenSi'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvAllIncome = Utils.findRequiredViewAsType(source, R.id.tvAllIncome, "field 'tvAllIncome'", TextView.class);
    target.tvGuzhujiufen = Utils.findRequiredViewAsType(source, R.id.tvGuzhujiufen, "field 'tvGuzhujiufen'", TextView.class);
    target.tvGuzhuwancheng = Utils.findRequiredViewAsType(source, R.id.tvGuzhuwancheng, "field 'tvGuzhuwancheng'", TextView.class);
    target.tvAllExpenditure = Utils.findRequiredViewAsType(source, R.id.tvAllExpenditure, "field 'tvAllExpenditure'", TextView.class);
    target.tvFuwujiufen = Utils.findRequiredViewAsType(source, R.id.tvFuwujiufen, "field 'tvFuwujiufen'", TextView.class);
    target.tvFuwuwancheng = Utils.findRequiredViewAsType(source, R.id.tvFuwuwancheng, "field 'tvFuwuwancheng'", TextView.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    // The field activityMain is bound from the layout id activity_main, so field name and id
    // differ here.
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomeFra target = this.target;
    // A second unbind call fails fast here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field lets the views be collected while the fragment instance lives on,
    // so any later code on the fragment must expect these fields to be null.
    target.ivBack = null;
    target.tvAttent = null;
    target.tvName = null;
    target.tvStar = null;
    target.tvUserZhiMa = null;
    target.tvUserGuanZhu = null;
    target.tvUserFenSi = null;
    target.ivHead = null;
    target.tab = null;
    target.viewPager = null;
    target.tvAllIncome = null;
    target.tvGuzhujiufen = null;
    target.tvGuzhuwancheng = null;
    target.tvAllExpenditure = null;
    target.tvFuwujiufen = null;
    target.tvFuwuwancheng = null;
    target.collapsing = null;
    target.activityMain = null;
  }
}
