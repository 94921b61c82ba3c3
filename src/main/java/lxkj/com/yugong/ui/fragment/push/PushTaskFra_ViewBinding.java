/*
 * Binds each @BindView field of PushTaskFra to its view in the inflated layout and clears them
 * again on unbind. ButterKnife.bind in PushTaskFra.onCreateView creates this binding for rootView,
 * and PushTaskFra.onDestroyView calls unbind, which must run only once.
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

public class PushTaskFra_ViewBinding implements Unbinder {
  private PushTaskFra target;

  @UiThread
  public PushTaskFra_ViewBinding(PushTaskFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when an id is missing from source or
    // the view has a different type, so the inflated layout must contain all fourteen ids with
    // matching view classes.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etContent1 = Utils.findRequiredViewAsType(source, R.id.etContent1, "field 'etContent1'", EditText.class);
    target.gvImage1 = Utils.findRequiredViewAsType(source, R.id.gvImage1, "field 'gvImage1'", FeedBackGridView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.etContent2 = Utils.findRequiredViewAsType(source, R.id.etContent2, "field 'etContent2'", EditText.class);
    target.gvImage2 = Utils.findRequiredViewAsType(source, R.id.gvImage2, "field 'gvImage2'", FeedBackGridView.class);
    target.tvClassifyName = Utils.findRequiredViewAsType(source, R.id.tvClassifyName, "field 'tvClassifyName'", TextView.class);
    target.llSelectClassify = Utils.findRequiredViewAsType(source, R.id.llSelectClassify, "field 'llSelectClassify'", LinearLayout.class);
    target.tvConditions = Utils.findRequiredViewAsType(source, R.id.tvConditions, "field 'tvConditions'", TextView.class);
    target.llConditions = Utils.findRequiredViewAsType(source, R.id.llConditions, "field 'llConditions'", LinearLayout.class);
    target.etBudgets = Utils.findRequiredViewAsType(source, R.id.etBudgets, "field 'etBudgets'", EditText.class);
    target.etCount1 = Utils.findRequiredViewAsType(source, R.id.etCount1, "field 'etCount1'", EditText.class);
    target.etDays = Utils.findRequiredViewAsType(source, R.id.etDays, "field 'etDays'", EditText.class);
    target.tvPush = Utils.findRequiredViewAsType(source, R.id.tvPush, "field 'tvPush'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushTaskFra target = this.target;
    // target is nulled before the fields are cleared, so a second unbind finds null here and
    // throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the fragment's references to the destroyed view hierarchy;
    // PushTaskFra code that reads them after onDestroyView sees null.
    target.etTitle = null;
    target.etContent1 = null;
    target.gvImage1 = null;
    target.tvAddress = null;
    target.etContent2 = null;
    target.gvImage2 = null;
    target.tvClassifyName = null;
    target.llSelectClassify = null;
    target.tvConditions = null;
    target.llConditions = null;
    target.etBudgets = null;
    target.etCount1 = null;
    target.etDays = null;
    target.tvPush = null;
  }
}
