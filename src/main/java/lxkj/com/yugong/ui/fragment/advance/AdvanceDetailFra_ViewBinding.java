/*
 * Links an AdvanceDetailFra to eleven views of its layout. The constructor looks each one up by id
 * in source and stores it in the matching fragment field, and unbind later sets those same fields
 * to null. The fragment may use the fields only between these two calls, and unbind may run only
 * once for each binding.
 */
package lxkj.com.yugong.ui.fragment.advance;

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

/**
 * View binding for AdvanceDetailFra, created by ButterKnife.bind in onCreateView.
 */
public class AdvanceDetailFra_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind, so null here means the bindings are already
   * gone.
   */
  private AdvanceDetailFra target;

  @UiThread
  public AdvanceDetailFra_ViewBinding(AdvanceDetailFra target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing from the inflated layout or the view is
    // not of the requested class. A renamed or retyped view therefore fails here rather than
    // showing up later as a null field.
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
    AdvanceDetailFra target = this.target;
    // Because target is cleared right after this check, a second unbind fails with this exception
    // instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
