/*
 * Gives a KongJianAdapter row holder its picture and four text views. ButterKnife.bind in the
 * holder's constructor finds this class by name and calls its constructor on the inflated row.
 * unbind clears the fields again, so every id must exist in item_kongjian.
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
public class KongJianAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that is filled; it is set to null by unbind to mark the binding as spent.
   */
  private KongJianAdapter.ViewHolder target;

  @UiThread
  public KongJianAdapter$ViewHolder_ViewBinding(KongJianAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws immediately, with the field name in the
    // message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvClassname = Utils.findRequiredViewAsType(source, R.id.tvClassname, "field 'tvClassname'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KongJianAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw.
    this.target = null;

    target.ivImage = null;
    target.tvClassname = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvAddress = null;
  }
}
