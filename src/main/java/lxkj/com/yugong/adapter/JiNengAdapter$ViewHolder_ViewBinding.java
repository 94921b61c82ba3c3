/*
 * Gives a JiNengAdapter row holder its six views. ButterKnife.bind in the holder's constructor
 * finds this class by name and runs its constructor on the inflated row. unbind later reverses
 * that, so every id looked up here must exist in item_jineng.
 */
package lxkj.com.yugong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

/**
 * Fills the ViewHolder fields from the inflated row and clears them again on unbind.
 */
public class JiNengAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null on unbind, which marks this binding as
   * spent.
   */
  private JiNengAdapter.ViewHolder target;

  @UiThread
  public JiNengAdapter$ViewHolder_ViewBinding(JiNengAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, when the id is missing or the view has
    // a different type, so a broken layout fails on the first row created.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvClassname = Utils.findRequiredViewAsType(source, R.id.tvClassname, "field 'tvClassname'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvSalecount = Utils.findRequiredViewAsType(source, R.id.tvSalecount, "field 'tvSalecount'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiNengAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the exception above instead of
    // repeating silently.
    this.target = null;

    // Nulling the fields lets the holder stop referring to the row's views.
    target.ivImage = null;
    target.tvClassname = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvSalecount = null;
    target.tvStar = null;
  }
}
