/*
 * Gives a JinJieAdapter row holder its six text views. ButterKnife.bind in the holder's
 * constructor locates this class by name and runs its constructor on the inflated row. unbind
 * clears the fields again, so every id here must exist in item_jinjie_user.
 */
package lxkj.com.yugong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

/**
 * Fills the ViewHolder fields from the inflated row and clears them again on unbind.
 */
public class JinJieAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; becoming null on unbind marks the binding as used up.
   */
  private JinJieAdapter.ViewHolder target;

  @UiThread
  public JinJieAdapter$ViewHolder_ViewBinding(JinJieAdapter.ViewHolder target, View source) {
    this.target = target;

    // Any missing id or view of another type throws at once, naming the field, when the first row
    // is created.
    target.tvClassname = Utils.findRequiredViewAsType(source, R.id.tvClassname, "field 'tvClassname'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvSalecount = Utils.findRequiredViewAsType(source, R.id.tvSalecount, "field 'tvSalecount'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", TextView.class);
    target.tvWorktime = Utils.findRequiredViewAsType(source, R.id.tvWorktime, "field 'tvWorktime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JinJieAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    // Dropping the references lets the holder release the row's views.
    target.tvClassname = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvSalecount = null;
    target.tvStar = null;
    target.tvWorktime = null;
  }
}
