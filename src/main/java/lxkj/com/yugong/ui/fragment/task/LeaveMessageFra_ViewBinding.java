/*
 * Fills the text field and confirm button of a LeaveMessageFra from its inflated view and makes a
 * click on the button call addtasksfirstmessage. unbind nulls the fields, detaches the listener
 * and throws if called twice.
 */
package lxkj.com.yugong.ui.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class LeaveMessageFra_ViewBinding implements Unbinder {
  private LeaveMessageFra target;

  /**
   * Kept only so that unbind can remove the click listener from the same view.
   */
  private View viewTvConfirm;

  @UiThread
  public LeaveMessageFra_ViewBinding(final LeaveMessageFra target, View source) {
    this.target = target;

    View view;
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'addtasksfirstmessage'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    // The debouncing listener ignores clicks that follow too closely after one another, which
    // limits duplicate posts from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addtasksfirstmessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveMessageFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReason = null;
    target.tvConfirm = null;

    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
