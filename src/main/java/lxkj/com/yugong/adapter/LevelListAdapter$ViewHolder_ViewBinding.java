/*
 * Gives a LevelListAdapter row holder its title, time and score views. ButterKnife.bind in the
 * holder's constructor finds this class by name and runs the constructor. unbind nulls the fields
 * again.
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
public class LevelListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Filled holder; null after unbind, which makes the binding single-use.
   */
  private LevelListAdapter.ViewHolder target;

  @UiThread
  public LevelListAdapter$ViewHolder_ViewBinding(LevelListAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, naming the field, as soon as a row is
    // created.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a second unbind throws rather than repeating.
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvScore = null;
  }
}
