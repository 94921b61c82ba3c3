/*
 * Links MyWalletFra's annotated fields to views in the inflated layout and routes clicks on the
 * three buttons to onViewClicked, and unbind undoes both. The constructor looks up each view by
 * id, casts it, stores it in the target and keeps the clickable views so their listeners can be
 * removed. Only the first call to unbind succeeds; any later call throws.
 */
package lxkj.com.yugong.ui.fragment._wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class MyWalletFra_ViewBinding implements Unbinder {
  private MyWalletFra target;

  /**
   * Held only so unbind can detach the click listener from this view.
   */
  private View view7f090066;

  private View view7f09005a;

  private View view7f090055;

  @UiThread
  public MyWalletFra_ViewBinding(final MyWalletFra target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the error raised when the id is missing or the view has
    // another type.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_withDrawal, "field 'btWithDrawal' and method 'onViewClicked'");
    target.btWithDrawal = Utils.castView(view, R.id.bt_withDrawal, "field 'btWithDrawal'", Button.class);
    view7f090066 = view;
    // DebouncingOnClickListener ignores a click that follows another one too closely, so a fast
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_income, "field 'btIncome' and method 'onViewClicked'");
    target.btIncome = Utils.castView(view, R.id.bt_income, "field 'btIncome'", Button.class);
    view7f09005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_expend, "field 'btExpend' and method 'onViewClicked'");
    target.btExpend = Utils.castView(view, R.id.bt_expend, "field 'btExpend'", Button.class);
    view7f090055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xRVContent = Utils.findRequiredViewAsType(source, R.id.xRV_content, "field 'xRVContent'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletFra target = this.target;
    // Guards against a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call reaches the guard.
    this.target = null;

    target.tvBalance = null;
    target.btWithDrawal = null;
    target.btIncome = null;
    target.btExpend = null;
    target.xRVContent = null;

    // Removing the listeners drops their references to the fragment.
    view7f090066.setOnClickListener(null);
    view7f090066 = null;
    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
    view7f090055.setOnClickListener(null);
    view7f090055 = null;
  }
}
