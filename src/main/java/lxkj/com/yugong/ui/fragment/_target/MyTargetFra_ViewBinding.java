/*
 * Wires MyTargetFra's thirteen view fields from a given root. Three of them, tvMore, llRemind and
 * btHandIn, also forward debounced clicks to the fragment's single onViewClicked(View), passing
 * the clicked view along. unbind clears every field and detaches the three listeners; it works
 * once per binding and throws on a second call.
 */
package lxkj.com.yugong.ui.fragment._target;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class MyTargetFra_ViewBinding implements Unbinder {
  private MyTargetFra target;

  /**
   * Each of these keeps the raw view a listener was set on, since unbind nulls the matching target
   * fields before it removes the listeners.
   */
  private View tvMoreView;
  private View llRemindView;
  private View btHandInView;

  @UiThread
  public MyTargetFra_ViewBinding(final MyTargetFra target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first so the same instance is cast into tvMore and also gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on, so one handler on the fragment serves all three clickable
        // views.
        target.onViewClicked(clickedView);
      }
    });
    // Each required lookup throws IllegalStateException if the id is absent from the root or the
    // view has another type, so the layout must contain every one of these ids.
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvWeekTarget = Utils.findRequiredViewAsType(source, R.id.tv_weekTarget, "field 'tvWeekTarget'", TextView.class);
    target.tvMonthTarget = Utils.findRequiredViewAsType(source, R.id.tv_monthTarget, "field 'tvMonthTarget'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    target.tvRemaindTime = Utils.findRequiredViewAsType(source, R.id.tv_remaindTime, "field 'tvRemaindTime'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_remind, "field 'llRemind' and method 'onViewClicked'");
    target.llRemind = Utils.castView(view, R.id.ll_remind, "field 'llRemind'", LinearLayout.class);
    llRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_handIn, "field 'btHandIn' and method 'onViewClicked'");
    target.btHandIn = Utils.castView(view, R.id.bt_handIn, "field 'btHandIn'", Button.class);
    btHandInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTargetFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated call hits the check above instead of clearing the fields again.
    this.target = null;

    target.tvMore = null;
    target.svContent = null;
    target.tvName = null;
    target.etNote = null;
    target.etMoney = null;
    target.tvNote = null;
    target.tvWeekTarget = null;
    target.tvMonthTarget = null;
    target.tvEndTime = null;
    target.tvRemaindTime = null;
    target.tvRemind = null;
    target.llRemind = null;
    target.btHandIn = null;

    // Detaching the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer reach it.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    llRemindView.setOnClickListener(null);
    llRemindView = null;
    btHandInView.setOnClickListener(null);
    btHandInView = null;
  }
}
