/*
 * Wires SelectAddressFra's two inputs by typed lookup. The submit button's view is kept so unbind
 * can later detach its debounced click listener. All three ids are required.
 */
package lxkj.com.yugong.ui.fragment.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

/**
 * Binds the city and address fields and the confirm button with its click.
 */
public class SelectAddressFra_ViewBinding implements Unbinder {
  private SelectAddressFra target;

  /**
   * Kept separately so unbind can remove the listener after nulling the fragment's field.
   */
  private View btHandInView;

  @UiThread
  public SelectAddressFra_ViewBinding(final SelectAddressFra target, View source) {
    this.target = target;

    View view;
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_handIn, "field 'btHandIn' and method 'onViewClicked'");
    // Throws IllegalStateException if bt_handIn is not a Button.
    target.btHandIn = Utils.castView(view, R.id.bt_handIn, "field 'btHandIn'", Button.class);
    btHandInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's handler takes no argument, so the clicked view p0 is ignored.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent. A repeated unbind then throws.
    this.target = null;

    target.etCity = null;
    target.etAddress = null;
    target.btHandIn = null;

    // The listener captures the fragment, so it is removed to stop the button from keeping the
    // fragment reachable.
    btHandInView.setOnClickListener(null);
    btHandInView = null;
  }
}
