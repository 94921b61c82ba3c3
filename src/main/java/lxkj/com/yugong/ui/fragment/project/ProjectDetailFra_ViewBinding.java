/*
 * Connects ProjectDetailFra's annotated fields to views in its layout and later releases them.
 * ButterKnife.bind(target, rootView) creates this class, whose constructor finds each id under
 * source and assigns it to the matching field of the fragment. unbind clears those same fields,
 * and an instance can be unbound only once.
 */
package lxkj.com.yugong.ui.fragment.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;

import lxkj.com.yugong.R;

public class ProjectDetailFra_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind knows whose fields to clear; set to null on unbind, which marks the
   * binding as used up.
   */
  private ProjectDetailFra target;

  @UiThread
  public ProjectDetailFra_ViewBinding(ProjectDetailFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from source
    // or the view is not of the given class, so a layout mismatch shows up at bind time instead of
    // as a later null.
    target.tvProname = Utils.findRequiredViewAsType(source, R.id.tvProname, "field 'tvProname'", TextView.class);
    target.tvPutstate = Utils.findRequiredViewAsType(source, R.id.tvPutstate, "field 'tvPutstate'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tvEndtime, "field 'tvEndtime'", TextView.class);
    target.tvLooknum = Utils.findRequiredViewAsType(source, R.id.tvLooknum, "field 'tvLooknum'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.gvImage1 = Utils.findRequiredViewAsType(source, R.id.gvImage1, "field 'gvImage1'", NineGridView.class);
    target.gvImage2 = Utils.findRequiredViewAsType(source, R.id.gvImage2, "field 'gvImage2'", NineGridView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvSignUpNum = Utils.findRequiredViewAsType(source, R.id.tvSignUpNum, "field 'tvSignUpNum'", TextView.class);
    target.llSignUp = Utils.findRequiredViewAsType(source, R.id.llSignUp, "field 'llSignUp'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etLy = Utils.findRequiredViewAsType(source, R.id.etLy, "field 'etLy'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.llBm = Utils.findRequiredViewAsType(source, R.id.llBm, "field 'llBm'", LinearLayout.class);
    target.llBmData = Utils.findRequiredViewAsType(source, R.id.llBmData, "field 'llBmData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailFra target = this.target;
    // A second unbind finds target already null and throws, because this field is cleared before
    // any view field is.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree, so it no
    // longer holds those views after onDestroyView.
    target.tvProname = null;
    target.tvPutstate = null;
    target.tvEndtime = null;
    target.tvLooknum = null;
    target.tvContent = null;
    target.gvImage1 = null;
    target.gvImage2 = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvSignUpNum = null;
    target.llSignUp = null;
    target.tvTime = null;
    target.etName = null;
    target.etPhone = null;
    target.etLy = null;
    target.tvSubmit = null;
    target.llBm = null;
    target.llBmData = null;
  }
}
