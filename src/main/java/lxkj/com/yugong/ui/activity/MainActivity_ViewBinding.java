/*
 * Binds MainActivity's tab host and push layout from a view tree and routes clicks on the push
 * layout to toPush through a debouncing listener. The clicked view is kept here so unbind can
 * detach the listener, then clear the activity's fields and this binding's references. A second
 * unbind call throws.
 */
package lxkj.com.yugong.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept apart from target.llPush so the listener can still be removed after the activity field is
   * cleared.
   */
  private View llPushView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mTabHost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'mTabHost'", FragmentTabHost.class);
    // One lookup serves both the llPush field and the toPush click handler, hence the combined
    // description used in error messages.
    view = Utils.findRequiredView(source, R.id.ll_push, "field 'llPush' and method 'toPush'");
    target.llPush = Utils.castView(view, R.id.ll_push, "field 'llPush'", LinearLayout.class);
    llPushView = view;
    // Debouncing drops repeat taps that arrive while an earlier click is still being handled, so
    // toPush is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toPush();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabHost = null;
    target.llPush = null;

    // Removing the listener stops the view's reference to this binding, and through it the
    // activity, after unbinding.
    llPushView.setOnClickListener(null);
    llPushView = null;
  }
}
