/*
 * Connects the skill detail screen's eleven header, tab and pager views to the fragment's fields,
 * and clears them again. SkillDetailFra creates this binding through ButterKnife.bind in
 * onCreateView and calls unbind from onDestroyView, so the fields are valid only between those two
 * callbacks.
 */
package lxkj.com.yugong.ui.fragment.skill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.yugong.R;

public class SkillDetailFra_ViewBinding implements Unbinder {
  private SkillDetailFra target;

  @UiThread
  public SkillDetailFra_ViewBinding(SkillDetailFra target, View source) {
    this.target = target;

    // Any id missing from the fra_task_detail layout, or bound to a different view type, makes
    // this lookup throw, so the fragment never starts with a null view field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.tvAttent = Utils.findRequiredViewAsType(source, R.id.tvAttent, "field 'tvAttent'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvUserZhiMa = Utils.findRequiredViewAsType(source, R.id.tvUserZhiMa, "field 'tvUserZhiMa'", TextView.class);
    target.tvUserGuanZhu = Utils.findRequiredViewAsType(source, R.id.tvUserGuanZhu, "field 'tvUserGuanZhu'", TextView.class);
    target.tvUserFenSi = Utils.findRequiredViewAsType(source, R.id.tvUserFenSi, "field 'tvUserFenSi'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillDetailFra target = this.target;
    // Calling unbind twice fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be released while the fragment instance
    // itself can still be kept.
    target.ivBack = null;
    target.ivMore = null;
    target.tvAttent = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvUserZhiMa = null;
    target.tvUserGuanZhu = null;
    target.tvUserFenSi = null;
    target.ivHead = null;
    target.tab = null;
    target.viewPager = null;
  }
}
