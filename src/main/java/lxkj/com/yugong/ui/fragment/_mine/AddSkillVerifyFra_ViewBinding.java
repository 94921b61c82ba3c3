/*
 * Finds the skill form's name field, picture and submit button in the inflated layout and assigns
 * them to the fragment. Clicks on the picture and on the button go to onViewClicked. unbind clears
 * the fields and the listeners.
 */
package lxkj.com.yugong.ui.fragment._mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

/**
 * Binds the name field, the picture and the submit button; the picture and the button both call
 * onViewClicked, which switches on the view id.
 */
public class AddSkillVerifyFra_ViewBinding implements Unbinder {
  private AddSkillVerifyFra target;

  /**
   * Kept so unbind can remove the click listeners from these two views.
   */
  private View ivImageView;
  private View btHandInView;

  @UiThread
  public AddSkillVerifyFra_ViewBinding(final AddSkillVerifyFra target, View source) {
    this.target = target;

    View view;
    // The name field gets no click listener here. The fragment attaches its own text watcher to
    // it.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    // The debouncing listener drops taps that come too soon after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_handIn, "field 'btHandIn' and method 'onViewClicked'");
    target.btHandIn = Utils.castView(view, R.id.bt_handIn, "field 'btHandIn'", Button.class);
    btHandInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSkillVerifyFra target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the fragment's view fields are null.
    target.etName = null;
    target.ivImage = null;
    target.btHandIn = null;

    ivImageView.setOnClickListener(null);
    ivImageView = null;
    btHandInView.setOnClickListener(null);
    btHandInView = null;
  }
}
