/*
 * Binds the fragment's annotated view fields and its tv_more click handler to views found under
 * the inflated root. ButterKnife.bind in TargetManageFra creates it, and unbind, run from
 * onDestroyView, clears the same fields again.
 */
package lxkj.com.yugong.ui.fragment._target;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class TargetManageFra_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call throws.
   */
  private TargetManageFra target;

  /**
   * Kept so unbind can take the click listener off again.
   */
  private View moreView;

  @UiThread
  public TargetManageFra_ViewBinding(final TargetManageFra target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws when the id is missing, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    moreView = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each remaining field is found by id and cast to its declared type in one step.
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
    target.llTargetDown = Utils.findRequiredViewAsType(source, R.id.ll_targetDown, "field 'llTargetDown'", LinearLayout.class);
    target.llTargetUp = Utils.findRequiredViewAsType(source, R.id.ll_targetUp, "field 'llTargetUp'", LinearLayout.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.xRVContent = Utils.findRequiredViewAsType(source, R.id.xRV_content, "field 'xRVContent'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetManageFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the fragment's callbacks detect the unbound views through
    // their null checks.
    target.tvMore = null;
    target.tvEndTime = null;
    target.tvMoney = null;
    target.tvSign = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvTarget = null;
    target.llTargetDown = null;
    target.llTargetUp = null;
    target.ivTag = null;
    target.xRVContent = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
