/*
 * Binds ApplyShFra's photo grid and submit button from the inflated view, and clears them again on
 * unbind.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;
import lxkj.com.yugong.view.FeedBackGridView;

public class ApplyShFra_ViewBinding implements Unbinder {
  private ApplyShFra target;

  @UiThread
  public ApplyShFra_ViewBinding(ApplyShFra target, View source) {
    this.target = target;

    // Butter Knife throws when the id is absent from the layout or the view is not of the
    // requested type.
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", FeedBackGridView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submitTv, "field 'submitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyShFra target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvPic = null;
    target.submitTv = null;
  }
}
