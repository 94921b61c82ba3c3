/*
 * Connects MyServiceFra's fields to views in its inflated layout and sends row clicks to
 * onViewClicked; unbind undoes both. The constructor looks up each view under source. A missing
 * view or one of the wrong type makes it throw, with a message naming the field. The six clickable
 * rows get debounced listeners and are also kept in private fields, so unbind can detach those
 * listeners without another lookup. unbind may run once per binding, and a second call throws.
 */
package lxkj.com.yugong.ui.fragment._function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class MyServiceFra_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. unbind sets it to null, and that null marks the binding as cleared.
   */
  private MyServiceFra target;

  /**
   * Each clickable row is kept in one of these six fields so that unbind can remove its click
   * listener.
   */
  private View view2131296757;

  private View view2131296783;

  private View view2131296784;

  private View view2131296812;

  private View view2131296759;

  private View view2131296811;

  /**
   * Must run on the UI thread. ButterKnife.bind(this, rootView) in MyServiceFra reaches here with
   * rootView as source.
   */
  @UiThread
  public MyServiceFra_ViewBinding(final MyServiceFra target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the view is absent or of another type, so a layout
    // mismatch shows up at bind time rather than as a later null.
    target.tvCopyRight = Utils.findRequiredViewAsType(source, R.id.tv_copyRight, "field 'tvCopyRight'", TextView.class);
    // The row is found once as a plain View. It is then cast for the fragment's field and also
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_copyRight, "field 'llCopyRight' and method 'onViewClicked'");
    target.llCopyRight = Utils.castView(view, R.id.ll_copyRight, "field 'llCopyRight'", LinearLayout.class);
    view2131296757 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap does not copy or dial twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone1 = Utils.findRequiredViewAsType(source, R.id.tv_phone_1, "field 'tvPhone1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone_1, "field 'llPhone1' and method 'onViewClicked'");
    target.llPhone1 = Utils.castView(view, R.id.ll_phone_1, "field 'llPhone1'", LinearLayout.class);
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_phone_2, "field 'tvPhone2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone_2, "field 'llPhone2' and method 'onViewClicked'");
    target.llPhone2 = Utils.castView(view, R.id.ll_phone_2, "field 'llPhone2'", LinearLayout.class);
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeiXin = Utils.findRequiredViewAsType(source, R.id.tv_weiXin, "field 'tvWeiXin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_weiXin, "field 'llWeiXin' and method 'onViewClicked'");
    target.llWeiXin = Utils.castView(view, R.id.ll_weiXin, "field 'llWeiXin'", LinearLayout.class);
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_email, "field 'llEmail' and method 'onViewClicked'");
    target.llEmail = Utils.castView(view, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeb = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'tvWeb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_web, "field 'llWeb' and method 'onViewClicked'");
    target.llWeb = Utils.castView(view, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached here; MyServiceFra.initView sets the refresh listener after binding.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyServiceFra target = this.target;
    // A repeated unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so the check above catches any later call.
    this.target = null;

    // Nulling these fragment fields is what lets MyServiceFra's late network callbacks detect that
    // the view is gone.
    target.tvCopyRight = null;
    target.llCopyRight = null;
    target.tvPhone1 = null;
    target.llPhone1 = null;
    target.tvPhone2 = null;
    target.llPhone2 = null;
    target.tvWeiXin = null;
    target.llWeiXin = null;
    target.tvEmail = null;
    target.llEmail = null;
    target.tvWeb = null;
    target.llWeb = null;
    target.swipeRefreshLayout = null;

    // Each listener is detached before its reference is dropped, so the rows no longer hold
    // listeners that capture the fragment.
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
  }
}
