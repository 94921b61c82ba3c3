/*
 * Connects MySettingFra's annotated fields to the views inside an inflated root. There are ten
 * clickable views. Each is looked up, cast to its field's type, stored both in the target and in a
 * private field here, and given a debouncing click listener that calls target.onViewClicked. Four
 * plain views are only looked up and stored. unbind undoes all of this: it nulls the target's
 * fields, removes the listeners and marks the binding as cleared. A second call to unbind throws.
 */
package lxkj.com.yugong.ui.fragment._function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class MySettingFra_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, and it serves as the "still bound"
   * flag.
   */
  private MySettingFra target;

  /**
   * Each private View keeps its own reference so unbind can remove its listener after the target's
   * fields have been nulled.
   */
  private View view2131296787;

  private View view2131296788;

  private View view2131296751;

  private View view2131296799;

  private View view2131296779;

  private View view2131296792;

  private View view2131296804;

  private View view2131296778;

  private View view2131296741;

  private View view2131296349;

  @UiThread
  public MySettingFra_ViewBinding(final MySettingFra target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source. The message names both the field and the click
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.ll_reSetLoginPassword, "field 'llReSetLoginPassword' and method 'onViewClicked'");
    // Casting checks the view against LinearLayout and throws with the field name if the layout
    // uses another type.
    target.llReSetLoginPassword = Utils.castView(view, R.id.ll_reSetLoginPassword, "field 'llReSetLoginPassword'", LinearLayout.class);
    view2131296787 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // released on the main thread. This stops a double tap from running one action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener ignores its own view and passes the clicked view to onViewClicked, which
        // dispatches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reSetPayPassword, "field 'llReSetPayPassword' and method 'onViewClicked'");
    target.llReSetPayPassword = Utils.castView(view, R.id.ll_reSetPayPassword, "field 'llReSetPayPassword'", LinearLayout.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Combines the lookup and the cast for views that need a field but no click listener.
    target.tvReSetPayPassword = Utils.findRequiredViewAsType(source, R.id.tv_reSetPayPassword, "field 'tvReSetPayPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_changePhone, "field 'llChangePhone' and method 'onViewClicked'");
    target.llChangePhone = Utils.castView(view, R.id.ll_changePhone, "field 'llChangePhone'", LinearLayout.class);
    view2131296751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_targetMessageInfor, "field 'llTargetMessageInfor' and method 'onViewClicked'");
    target.llTargetMessageInfor = Utils.castView(view, R.id.ll_targetMessageInfor, "field 'llTargetMessageInfor'", LinearLayout.class);
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_otherMessageInfor, "field 'llOtherMessageInfor' and method 'onViewClicked'");
    target.llOtherMessageInfor = Utils.castView(view, R.id.ll_otherMessageInfor, "field 'llOtherMessageInfor'", LinearLayout.class);
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_serviceAgreement, "field 'llServiceAgreement' and method 'onViewClicked'");
    target.llServiceAgreement = Utils.castView(view, R.id.ll_serviceAgreement, "field 'llServiceAgreement'", LinearLayout.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_updateVersion, "field 'llUpdateVersion' and method 'onViewClicked'");
    target.llUpdateVersion = Utils.castView(view, R.id.ll_updateVersion, "field 'llUpdateVersion'", LinearLayout.class);
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_normalQuestion, "field 'llNormalQuestion' and method 'onViewClicked'");
    target.llNormalQuestion = Utils.castView(view, R.id.ll_normalQuestion, "field 'llNormalQuestion'", LinearLayout.class);
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aboutUs, "field 'llAboutUs' and method 'onViewClicked'");
    target.llAboutUs = Utils.castView(view, R.id.ll_aboutUs, "field 'llAboutUs'", LinearLayout.class);
    view2131296741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_logout, "field 'btLogout' and method 'onViewClicked'");
    // The logout control is a Button rather than a row layout, so the cast checks for
    // Button.class.
    target.btLogout = Utils.castView(view, R.id.bt_logout, "field 'btLogout'", Button.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersionPre = Utils.findRequiredViewAsType(source, R.id.tv_versionPre, "field 'tvVersionPre'", TextView.class);
    // The progress bar gets no listener, so unbind has no private reference to clear for it.
    target.pbDownload = Utils.findRequiredViewAsType(source, R.id.pb_download, "field 'pbDownload'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySettingFra target = this.target;
    // A second unbind fails loudly here instead of calling setOnClickListener on already-nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the binding count as released even if a later step throws.
    this.target = null;

    // Nulling these fields leaves the fragment with no views after unbinding. Any code that
    // touches them afterwards must expect null.
    target.llReSetLoginPassword = null;
    target.llReSetPayPassword = null;
    target.tvReSetPayPassword = null;
    target.llChangePhone = null;
    target.llTargetMessageInfor = null;
    target.llOtherMessageInfor = null;
    target.llServiceAgreement = null;
    target.tvVersion = null;
    target.llUpdateVersion = null;
    target.llNormalQuestion = null;
    target.llAboutUs = null;
    target.btLogout = null;
    target.tvVersionPre = null;
    target.pbDownload = null;

    // Removing each listener breaks the link from the view back to the target, so a view that
    // outlives the fragment cannot trigger its click handling.
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
