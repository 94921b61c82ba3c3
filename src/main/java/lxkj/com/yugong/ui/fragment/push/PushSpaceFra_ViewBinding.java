/*
 * Binds PushSpaceFra's eight view fields to views looked up by id in the inflated layout, and
 * clears them on unbind. Each lookup throws an exception naming the field if the view is missing
 * or has a different type. unbind can run only once, because it drops its target reference before
 * clearing the fields and throws IllegalStateException when that reference is already null.
 */
package lxkj.com.yugong.ui.fragment.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;
import lxkj.com.yugong.view.FeedBackGridView;
import lxkj.com.yugong.view.MyGridView;

public class PushSpaceFra_ViewBinding implements Unbinder {
  private PushSpaceFra target;

  @UiThread
  public PushSpaceFra_ViewBinding(PushSpaceFra target, View source) {
    this.target = target;

    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gvImages, "field 'gvImages'", FeedBackGridView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.llSelectAddress = Utils.findRequiredViewAsType(source, R.id.llSelectAddress, "field 'llSelectAddress'", LinearLayout.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.tvPush = Utils.findRequiredViewAsType(source, R.id.tvPush, "field 'tvPush'", TextView.class);
    target.gvClassify = Utils.findRequiredViewAsType(source, R.id.gvClassify, "field 'gvClassify'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushSpaceFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding onto the old view
    // tree.
    target.etTitle = null;
    target.etContent = null;
    target.gvImages = null;
    target.tvAddress = null;
    target.llSelectAddress = null;
    target.etMoney = null;
    target.tvPush = null;
    target.gvClassify = null;
  }
}
