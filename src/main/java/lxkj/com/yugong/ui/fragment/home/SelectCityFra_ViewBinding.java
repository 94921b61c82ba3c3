/*
 * Binds the three view fields of SelectCityFra to views in a given layout and clears them again.
 * The constructor looks each view up by id and fails if one is missing or of the wrong type.
 * unbind nulls the fields and may be called only once.
 */
package lxkj.com.yugong.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;
import lxkj.com.yugong.city.LetterBarView;

public class SelectCityFra_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SelectCityFra target;

  @UiThread
  public SelectCityFra_ViewBinding(SelectCityFra target, View source) {
    this.target = target;

    target.tvCityLocation = Utils.findRequiredViewAsType(source, R.id.tv_city_location, "field 'tvCityLocation'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.letterBar = Utils.findRequiredViewAsType(source, R.id.letter_bar, "field 'letterBar'", LetterBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityFra target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCityLocation = null;
    target.recyclerView = null;
    target.letterBar = null;
  }
}
