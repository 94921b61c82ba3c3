/*
 * Butter Knife binding for ShouYeFra. The constructor finds each annotated view by id in the
 * inflated root and stores it in the matching fragment field. unbind() later nulls those fields
 * and forgets the fragment.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;
import com.zhy.view.flowlayout.TagFlowLayout;

import lxkj.com.yugong.R;
import lxkj.com.yugong.view.MyListView;

public class ShouYeFra_ViewBinding implements Unbinder {
  private ShouYeFra target;

  @UiThread
  public ShouYeFra_ViewBinding(ShouYeFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from the
    // layout or the view has another type.
    target.lvQz = Utils.findRequiredViewAsType(source, R.id.lvQz, "field 'lvQz'", MyListView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.tvDpjs = Utils.findRequiredViewAsType(source, R.id.tvDpjs, "field 'tvDpjs'", TextView.class);
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", NineGridView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tvSchool, "field 'tvSchool'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDesType = Utils.findRequiredViewAsType(source, R.id.tvDesType, "field 'tvDesType'", TextView.class);
    target.llByxx = Utils.findRequiredViewAsType(source, R.id.llByxx, "field 'llByxx'", LinearLayout.class);
    target.tvAddressType = Utils.findRequiredViewAsType(source, R.id.tvAddressType, "field 'tvAddressType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouYeFra target = this.target;
    // The target is cleared on the first call, so a second unbind() fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvQz = null;
    target.flowLayout = null;
    target.tvDpjs = null;
    target.gvPic = null;
    target.tvSchool = null;
    target.tvAddress = null;
    target.tvDesType = null;
    target.llByxx = null;
    target.tvAddressType = null;
  }
}
