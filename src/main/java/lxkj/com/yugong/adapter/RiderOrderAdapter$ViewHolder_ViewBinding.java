/*
 * Binds the nine views of one RiderOrderAdapter row into its ViewHolder fields: the order number,
 * user name, phone, address, goods container, tvShow text, ivUp icon, btnGetOrder button and row
 * root. Each view is looked up by id and cast, and the constructor throws if one is missing.
 * unbind clears the holder reference and then all nine fields, and it throws IllegalStateException
 * if called again.
 */
package lxkj.com.yugong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class RiderOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private RiderOrderAdapter.ViewHolder target;

  @UiThread
  public RiderOrderAdapter$ViewHolder_ViewBinding(RiderOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.goodsParent = Utils.findRequiredViewAsType(source, R.id.goodsParent, "field 'goodsParent'", LinearLayout.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
    target.btnGetOrder = Utils.findRequiredViewAsType(source, R.id.btnGetOrder, "field 'btnGetOrder'", Button.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiderOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNum = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.goodsParent = null;
    target.tvShow = null;
    target.ivUp = null;
    target.btnGetOrder = null;
    target.item = null;
  }
}
