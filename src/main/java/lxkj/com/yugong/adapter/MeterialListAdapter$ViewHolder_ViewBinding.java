/*
 * Gives a MeterialListAdapter cell holder its picture, title and price views. ButterKnife.bind in
 * the holder's constructor finds this class by name and calls the constructor on the inflated
 * cell. unbind nulls the fields afterwards.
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
public class MeterialListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Filled holder; becomes null on unbind, so the binding can be cleared once only.
   */
  private MeterialListAdapter.ViewHolder target;

  @UiThread
  public MeterialListAdapter$ViewHolder_ViewBinding(MeterialListAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, naming the field, when the first cell
    // is created.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeterialListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a second unbind throws instead of repeating.
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvPrice = null;
  }
}
