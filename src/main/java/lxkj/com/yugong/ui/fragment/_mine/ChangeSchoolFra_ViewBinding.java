/*
 * Connects ChangeSchoolFra's name field, school list and submit button to views in the given root,
 * and routes debounced button taps to the fragment's onViewClicked. unbind releases everything; it
 * works once per binding and throws on a second call.
 */
package lxkj.com.yugong.ui.fragment._mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

/**
 * Binds the name field, the school list and the submit button with its click.
 */
public class ChangeSchoolFra_ViewBinding implements Unbinder {
  private ChangeSchoolFra target;

  /**
   * Kept so unbind can remove the click listener from the same button view.
   */
  private View btHandInView;

  @UiThread
  public ChangeSchoolFra_ViewBinding(final ChangeSchoolFra target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.lvSchool = Utils.findRequiredViewAsType(source, R.id.lv_school, "field 'lvSchool'", ListView.class);
    // Looked up once as a plain View, so that one instance is both cast into btHandIn and given
    // the listener.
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
    ChangeSchoolFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.lvSchool = null;
    target.btHandIn = null;

    // Detaching the listener drops the anonymous class that holds the fragment before the view
    // reference is released.
    btHandInView.setOnClickListener(null);
    btHandInView = null;
  }
}
