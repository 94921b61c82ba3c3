/*
 * Finds ChangeTypeFra's lv_type list in the given root and assigns it to lvType; unbind clears
 * that field and the stored target, so a second unbind throws IllegalStateException.
 */
package lxkj.com.yugong.ui.fragment._mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

/**
 * Binds the list of financing stages of ChangeTypeFra.
 */
public class ChangeTypeFra_ViewBinding implements Unbinder {
  private ChangeTypeFra target;

  @UiThread
  public ChangeTypeFra_ViewBinding(ChangeTypeFra target, View source) {
    this.target = target;

    // Throws if lv_type is missing or is not a ListView.
    target.lvType = Utils.findRequiredViewAsType(source, R.id.lv_type, "field 'lvType'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeTypeFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvType = null;
  }
}
