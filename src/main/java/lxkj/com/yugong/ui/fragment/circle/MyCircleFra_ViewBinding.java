/*
 * Wires the tab buttons, pager, two count badges, back icon and search bar of MyCircleFra into its
 * fields, then clears them on unbind. Each lookup checks that the id exists under the source view
 * and that the view has the declared type, so a layout change surfaces as an exception at bind
 * time. MyCircleFra calls unbind from onDestroyView, and the nulled target makes any second call
 * throw.
 */
package lxkj.com.yugong.ui.fragment.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class MyCircleFra_ViewBinding implements Unbinder {
  private MyCircleFra target;

  @UiThread
  public MyCircleFra_ViewBinding(MyCircleFra target, View source) {
    this.target = target;

    target.btnCj = Utils.findRequiredViewAsType(source, R.id.btnCj, "field 'btnCj'", Button.class);
    target.btnFb = Utils.findRequiredViewAsType(source, R.id.btnFb, "field 'btnFb'", Button.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvFbNum = Utils.findRequiredViewAsType(source, R.id.tvFbNum, "field 'tvFbNum'", TextView.class);
    target.tvCjNum = Utils.findRequiredViewAsType(source, R.id.tvCjNum, "field 'tvCjNum'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCircleFra target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCj = null;
    target.btnFb = null;
    target.viewPager = null;
    target.tvFbNum = null;
    target.tvCjNum = null;
    target.ivBack = null;
    target.llSearch = null;
  }
}
