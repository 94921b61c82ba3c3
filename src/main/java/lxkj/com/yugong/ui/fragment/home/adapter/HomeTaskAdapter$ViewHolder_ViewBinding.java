/*
 * Connects the views of one task row to the fields of a HomeTaskAdapter.ViewHolder, and later
 * releases them. The constructor looks up each view by id under the row's root view and stores it
 * in the matching field. unbind clears every field and the held target. Calling unbind a second
 * time throws.
 */
package lxkj.com.yugong.ui.fragment.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class HomeTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; null after that marks the binding as cleared.
   */
  private HomeTaskAdapter.ViewHolder target;

  @UiThread
  public HomeTaskAdapter$ViewHolder_ViewBinding(HomeTaskAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type; the quoted field name appears in that error message.
    target.tvClassname = Utils.findRequiredViewAsType(source, R.id.tvClassname, "field 'tvClassname'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvBudgets = Utils.findRequiredViewAsType(source, R.id.tvBudgets, "field 'tvBudgets'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tvDays, "field 'tvDays'", TextView.class);
    target.tvConditions = Utils.findRequiredViewAsType(source, R.id.tvConditions, "field 'tvConditions'", TextView.class);
    target.tvCount3 = Utils.findRequiredViewAsType(source, R.id.tvCount3, "field 'tvCount3'", TextView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserAuth = Utils.findRequiredViewAsType(source, R.id.tvUserAuth, "field 'tvUserAuth'", TextView.class);
    target.tvUserZhiMa = Utils.findRequiredViewAsType(source, R.id.tvUserZhiMa, "field 'tvUserZhiMa'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tvLookNum, "field 'tvLookNum'", TextView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", ImageView.class);
    // The layout id is ll_item while the field is llItem; the id is what has to match the layout.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTaskAdapter.ViewHolder target = this.target;
    // A second unbind fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above catches any later call.
    this.target = null;

    target.tvClassname = null;
    target.tvTitle = null;
    target.tvBudgets = null;
    target.tvDays = null;
    target.tvConditions = null;
    target.tvCount3 = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserAuth = null;
    target.tvUserZhiMa = null;
    target.tvLookNum = null;
    target.ivAd = null;
    target.llItem = null;
  }
}
