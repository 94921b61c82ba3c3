/*
 * Connects ChangeMerchantFra's bound fields to views in its inflated layout and routes taps on the
 * submit button to onViewClicked through a debouncing listener. The constructor fills the fields;
 * unbind nulls them and detaches the listener, and it may run only once.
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
import lxkj.com.yugong.view.MyGridView;

public class ChangeMerchantFra_ViewBinding implements Unbinder {
  private ChangeMerchantFra target;

  private View btHandInView;

  @UiThread
  public ChangeMerchantFra_ViewBinding(final ChangeMerchantFra target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type.
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_handIn, "field 'btHandIn' and method 'onViewClicked'");
    target.btHandIn = Utils.castView(view, R.id.bt_handIn, "field 'btHandIn'", Button.class);
    // Kept so that unbind can remove the click listener after the fragment's fields are cleared.
    btHandInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'gvImage'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeMerchantFra target = this.target;
    // A second unbind fails here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svContent = null;
    target.etContent = null;
    target.btHandIn = null;
    target.gvImage = null;

    btHandInView.setOnClickListener(null);
    btHandInView = null;
  }
}
