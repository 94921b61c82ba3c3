/*
 * Connects FeedbackFra's annotated fields to views in the inflated layout and sends clicks on
 * bt_handIn to onViewClicked. The constructor finds each required view by id and type. unbind
 * clears those fields and the click listener so the fragment keeps no views after its view is
 * destroyed.
 */
package lxkj.com.yugong.ui.fragment._function;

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

public class FeedbackFra_ViewBinding implements Unbinder {
  private FeedbackFra target;

  /**
   * The button is kept here so unbind can remove its listener after target.btHandIn has been
   * cleared.
   */
  private View btHandInView;

  @UiThread
  public FeedbackFra_ViewBinding(final FeedbackFra target, View source) {
    this.target = target;

    View view;
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'gvImage'", MyGridView.class);
    // bt_handIn is found once and used both as the btHandIn field and as the click source.
    view = Utils.findRequiredView(source, R.id.bt_handIn, "field 'btHandIn' and method 'onViewClicked'");
    target.btHandIn = Utils.castView(view, R.id.bt_handIn, "field 'btHandIn'", Button.class);
    btHandInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws the exception above instead of clearing
    // again.
    this.target = null;

    target.etNote = null;
    target.gvImage = null;
    target.btHandIn = null;
    target.svContent = null;

    btHandInView.setOnClickListener(null);
    btHandInView = null;
  }
}
