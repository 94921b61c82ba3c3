/*
 * Assigns MyPushOrder's radio buttons, RadioGroup and ViewPager from the source view, requiring
 * each of the six ids to exist with the expected class. unbind reverses this by nulling the same
 * six fields. Because target is cleared on the first unbind, a second call on the same object
 * throws IllegalStateException.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class MyPushOrder_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; null afterwards.
   */
  private MyPushOrder target;

  @UiThread
  public MyPushOrder_ViewBinding(MyPushOrder target, View source) {
    this.target = target;

    target.rbTask = Utils.findRequiredViewAsType(source, R.id.rbTask, "field 'rbTask'", RadioButton.class);
    target.rbSkill = Utils.findRequiredViewAsType(source, R.id.rbSkill, "field 'rbSkill'", RadioButton.class);
    target.rbSpace = Utils.findRequiredViewAsType(source, R.id.rbSpace, "field 'rbSpace'", RadioButton.class);
    target.rbAdvance = Utils.findRequiredViewAsType(source, R.id.rbAdvance, "field 'rbAdvance'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPushOrder target = this.target;
    // Throws on a second unbind, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbTask = null;
    target.rbSkill = null;
    target.rbSpace = null;
    target.rbAdvance = null;
    target.rg = null;
    target.viewPager = null;
  }
}
