/*
 * Links the @BindView fields of ComplaintInforFra to the views of its inflated layout, and clears
 * them again. The constructor looks up each id under the source view and casts the view to the
 * field's type. unbind sets the same fields to null and drops the stored target.
 */
package lxkj.com.yugong.ui.fragment._complaint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;
import lxkj.com.yugong.view.MyGridView;

public class ComplaintInforFra_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings are already cleared.
   */
  private ComplaintInforFra target;

  @UiThread
  public ComplaintInforFra_ViewBinding(ComplaintInforFra target, View source) {
    this.target = target;

    // The quoted description is the text that appears in the error when the id is missing from the
    // layout or the view has a different type.
    target.tvComplaintedName = Utils.findRequiredViewAsType(source, R.id.tv_complaintedName, "field 'tvComplaintedName'", TextView.class);
    target.tvComplaintTime = Utils.findRequiredViewAsType(source, R.id.tv_complaintTime, "field 'tvComplaintTime'", TextView.class);
    target.tvComplaintContent = Utils.findRequiredViewAsType(source, R.id.tv_complaintContent, "field 'tvComplaintContent'", TextView.class);
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'gvImage'", MyGridView.class);
    target.tvHandleTime = Utils.findRequiredViewAsType(source, R.id.tv_handleTime, "field 'tvHandleTime'", TextView.class);
    target.tvHandleResult = Utils.findRequiredViewAsType(source, R.id.tv_handleResult, "field 'tvHandleResult'", TextView.class);
    target.tvHandleContent = Utils.findRequiredViewAsType(source, R.id.tv_handleContent, "field 'tvHandleContent'", TextView.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    target.llComplaint = Utils.findRequiredViewAsType(source, R.id.ll_complaint, "field 'llComplaint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintInforFra target = this.target;
    // The target is cleared before the fields, so a second unbind fails here and does not run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComplaintedName = null;
    target.tvComplaintTime = null;
    target.tvComplaintContent = null;
    target.gvImage = null;
    target.tvHandleTime = null;
    target.tvHandleResult = null;
    target.tvHandleContent = null;
    target.svContent = null;
    target.llComplaint = null;
  }
}
