/*
 * Connects a SharePop popup to the views in its inflated layout. The constructor looks up seven
 * views by id and stores them in the popup's fields, and unbind clears them again. SharePop's
 * constructor creates this binding through ButterKnife.bind before it sets any click listener, so
 * the fields are filled before they are used.
 */
package lxkj.com.yugong.ui.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class TaskDetailFra$SharePop_ViewBinding implements Unbinder {
  private TaskDetailFra.SharePop target;

  @UiThread
  public TaskDetailFra$SharePop_ViewBinding(TaskDetailFra.SharePop target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the layout has no view with that
    // id, or if the view is of another class, so a layout mismatch shows up when the popup is
    // first built.
    target.tvShareWx = Utils.findRequiredViewAsType(source, R.id.tv_share_wx, "field 'tvShareWx'", TextView.class);
    target.tvSharePyq = Utils.findRequiredViewAsType(source, R.id.tv_share_pyq, "field 'tvSharePyq'", TextView.class);
    target.tvShareQq = Utils.findRequiredViewAsType(source, R.id.tv_share_qq, "field 'tvShareQq'", TextView.class);
    target.tvShareSj = Utils.findRequiredViewAsType(source, R.id.tv_share_sj, "field 'tvShareSj'", TextView.class);
    target.tvShareXj = Utils.findRequiredViewAsType(source, R.id.tv_share_xj, "field 'tvShareXj'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.linearShare = Utils.findRequiredViewAsType(source, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailFra.SharePop target = this.target;
    // target is cleared before the fields, so a second call to unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShareWx = null;
    target.tvSharePyq = null;
    target.tvShareQq = null;
    target.tvShareSj = null;
    target.tvShareXj = null;
    target.tvCancel = null;
    target.linearShare = null;
  }
}
