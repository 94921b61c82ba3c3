/*
 * Binds a scroll view, a text field and a submit button into a ChangePeopleFra and wires the
 * button's click to its no-argument onViewClicked. unbind reverses this.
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

public class ChangePeopleFra_ViewBinding implements Unbinder {
  private ChangePeopleFra target;

  /**
   * Only the button is kept, since it is the one view with a listener to remove.
   */
  private View btHandInView;

  @UiThread
  public ChangePeopleFra_ViewBinding(final ChangePeopleFra target, View source) {
    this.target = target;

    View view;
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_handIn, "field 'btHandIn' and method 'onViewClicked'");
    target.btHandIn = Utils.castView(view, R.id.bt_handIn, "field 'btHandIn'", Button.class);
    btHandInView = view;
    // Taps that arrive too soon after an earlier one are dropped before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePeopleFra target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svContent = null;
    target.etContent = null;
    target.btHandIn = null;

    // Removing the listener stops the button from holding a reference to the fragment.
    btHandInView.setOnClickListener(null);
    btHandInView = null;
  }
}
