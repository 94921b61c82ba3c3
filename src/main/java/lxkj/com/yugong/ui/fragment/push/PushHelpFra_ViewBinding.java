/*
 * Binds PushHelpFra's six view fields to views found by id in the inflated layout, and clears them
 * again on unbind. The constructor looks up each id with findRequiredViewAsType, which fails if a
 * view is missing or has the wrong type. unbind nulls the stored target and all six fields, and a
 * second call throws IllegalStateException.
 */
package lxkj.com.yugong.ui.fragment.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;
import lxkj.com.yugong.view.FeedBackGridView;

public class PushHelpFra_ViewBinding implements Unbinder {
  private PushHelpFra target;

  @UiThread
  public PushHelpFra_ViewBinding(PushHelpFra target, View source) {
    this.target = target;

    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gvImages, "field 'gvImages'", FeedBackGridView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.ivIsTb = Utils.findRequiredViewAsType(source, R.id.ivIsTb, "field 'ivIsTb'", ImageView.class);
    target.tvPush = Utils.findRequiredViewAsType(source, R.id.tvPush, "field 'tvPush'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushHelpFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call reaches the check above and
    // throws.
    this.target = null;

    target.etTitle = null;
    target.etContent = null;
    target.gvImages = null;
    target.tvAddress = null;
    target.ivIsTb = null;
    target.tvPush = null;
  }
}
