/*
 * Connects the fragment's view fields to the views with matching ids when it is constructed, and
 * sends clicks on both tab buttons to onViewClicked through debounced listeners. unbind clears the
 * fields and detaches those listeners, and it can run only once per binding.
 */
package lxkj.com.yugong.ui.fragment._function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class ComplaintCenterFra_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private ComplaintCenterFra target;

  /**
   * Both button views are kept so that unbind can remove their click listeners.
   */
  private View btComplaintView;
  private View btComplainedView;

  @UiThread
  public ComplaintCenterFra_ViewBinding(final ComplaintCenterFra target, View source) {
    this.target = target;

    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_complaint, "field 'btComplaint' and method 'onViewClicked'");
    target.btComplaint = Utils.castView(view, R.id.bt_complaint, "field 'btComplaint'", Button.class);
    btComplaintView = view;
    // The debounced listener ignores a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_complainted, "field 'btComplainted' and method 'onViewClicked'");
    target.btComplainted = Utils.castView(view, R.id.bt_complainted, "field 'btComplainted'", Button.class);
    btComplainedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.xRVComplaint = Utils.findRequiredViewAsType(source, R.id.xRV_complaint, "field 'xRVComplaint'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintCenterFra target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svContent = null;
    target.btComplaint = null;
    target.btComplainted = null;
    target.xRVComplaint = null;

    // The listeners capture target, so removing them lets the buttons stop referencing the
    // fragment.
    btComplaintView.setOnClickListener(null);
    btComplaintView = null;
    btComplainedView.setOnClickListener(null);
    btComplainedView = null;
  }
}
