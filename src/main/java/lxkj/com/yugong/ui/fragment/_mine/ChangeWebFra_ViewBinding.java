/*
 * Ties ChangeWebFra's scroll view, edit text and submit button to views in its layout and sends
 * the button's clicks to onViewClicked through a DebouncingOnClickListener. unbind clears all
 * three fields and the listener, and it is allowed once per binding.
 */
package lxkj.com.yugong.ui.fragment._mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class ChangeWebFra_ViewBinding implements Unbinder {
  private ChangeWebFra target;

  private View btHandInView;

  @UiThread
  public ChangeWebFra_ViewBinding(final ChangeWebFra target, View source) {
    this.target = target;

    View view;
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The button view is kept in btHandInView so that unbind can remove the click listener it sets
    // here.
    view = Utils.findRequiredView(source, R.id.bt_handIn, "field 'btHandIn' and method 'onViewClicked'");
    target.btHandIn = Utils.castView(view, R.id.bt_handIn, "field 'btHandIn'", Button.class);
    btHandInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeWebFra target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svContent = null;
    target.etContent = null;
    target.btHandIn = null;

    // Detaching the listener keeps clicks from reaching the fragment after its view is destroyed.
    btHandInView.setOnClickListener(null);
    btHandInView = null;
  }
}
