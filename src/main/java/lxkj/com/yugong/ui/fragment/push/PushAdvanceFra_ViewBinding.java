/*
 * Binds the twelve annotated view fields of PushAdvanceFra to views in the inflated layout and
 * clears them again. ButterKnife.bind in onCreateView creates it, and onDestroyView releases it
 * through unbind.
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
import lxkj.com.yugong.view.MyListView;

public class PushAdvanceFra_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound. unbind uses null to detect a second call.
   */
  private PushAdvanceFra target;

  @UiThread
  public PushAdvanceFra_ViewBinding(PushAdvanceFra target, View source) {
    this.target = target;

    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gvImages, "field 'gvImages'", FeedBackGridView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvClassifyName = Utils.findRequiredViewAsType(source, R.id.tvClassifyName, "field 'tvClassifyName'", TextView.class);
    target.llSelectClassify = Utils.findRequiredViewAsType(source, R.id.llSelectClassify, "field 'llSelectClassify'", LinearLayout.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tvWorkTime, "field 'tvWorkTime'", TextView.class);
    target.llWorkTime = Utils.findRequiredViewAsType(source, R.id.llWorkTime, "field 'llWorkTime'", LinearLayout.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    // The layout id tv_addCase differs in spelling from the field name tvAddCase.
    target.tvAddCase = Utils.findRequiredViewAsType(source, R.id.tv_addCase, "field 'tvAddCase'", TextView.class);
    target.lvCase = Utils.findRequiredViewAsType(source, R.id.lvCase, "field 'lvCase'", MyListView.class);
    target.tvPush = Utils.findRequiredViewAsType(source, R.id.tvPush, "field 'tvPush'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushAdvanceFra target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment drop its views after onDestroyView.
    target.etTitle = null;
    target.etContent = null;
    target.gvImages = null;
    target.tvAddress = null;
    target.tvClassifyName = null;
    target.llSelectClassify = null;
    target.tvWorkTime = null;
    target.llWorkTime = null;
    target.etMoney = null;
    target.tvAddCase = null;
    target.lvCase = null;
    target.tvPush = null;
  }
}
