/*
 * Wires the fragment's eight bound fields to the views in the inflated layout and sets them back
 * to null on unbind. ButterKnife.bind in onCreateView creates this object, and onDestroyView calls
 * unbind.
 */
package lxkj.com.yugong.ui.fragment.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;
import lxkj.com.yugong.view.FeedBackGridView;

public class PushProjectFra_ViewBinding implements Unbinder {
  private PushProjectFra target;

  @UiThread
  public PushProjectFra_ViewBinding(PushProjectFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with the id or the view has a
    // different type, so a mismatch fails here at bind time.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etProname = Utils.findRequiredViewAsType(source, R.id.etProname, "field 'etProname'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.gvImages1 = Utils.findRequiredViewAsType(source, R.id.gvImages1, "field 'gvImages1'", FeedBackGridView.class);
    target.gvImages2 = Utils.findRequiredViewAsType(source, R.id.gvImages2, "field 'gvImages2'", FeedBackGridView.class);
    target.tvPush = Utils.findRequiredViewAsType(source, R.id.tvPush, "field 'tvPush'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushProjectFra target = this.target;
    // target also serves as the bound flag: it is set to null first, so a second unbind throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the fragment keeps no references to views that have been
    // destroyed.
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etProname = null;
    target.etContent = null;
    target.gvImages1 = null;
    target.gvImages2 = null;
    target.tvPush = null;
  }
}
