/*
 * Generated view binding that fills the message-info fragment's view fields from an inflated
 * layout and wires the row's click to the fragment. The constructor looks up each view, and
 * unbind() reverses it by clearing those fields and detaching the click listener.
 */
package lxkj.com.yugong.ui.fragment._setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class SetMessageInforFra_ViewBinding implements Unbinder {
  private SetMessageInforFra target;

  /**
   * Keeps the clickable row so unbind() can remove its listener after the target's fields have
   * been cleared.
   */
  private View view7f090205;

  @UiThread
  public SetMessageInforFra_ViewBinding(final SetMessageInforFra target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMessageInfor = Utils.findRequiredViewAsType(source, R.id.iv_messageInfor, "field 'ivMessageInfor'", ImageView.class);
    // A lookup that fails throws naming both the field and the click method that depend on this
    // view.
    view = Utils.findRequiredView(source, R.id.ll_messageInfor, "field 'llMessageInfor' and method 'onViewClicked'");
    target.llMessageInfor = Utils.castView(view, R.id.ll_messageInfor, "field 'llMessageInfor'", LinearLayout.class);
    view7f090205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMessageInforFra target = this.target;
    // A second unbind() call throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.tvTitle = null;
    target.ivMessageInfor = null;
    target.llMessageInfor = null;
    target.tvNote = null;

    // Detaching the listener stops a late click from calling onViewClicked on a fragment whose
    // view fields are already null.
    view7f090205.setOnClickListener(null);
    view7f090205 = null;
  }
}
