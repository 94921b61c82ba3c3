/*
 * Binds the four views of an lvZbgsAdapter.ViewHolder by id from a row view and nulls them on
 * unbind. Every id is required, and each must have the declared type or the lookup throws.
 */
package lxkj.com.yugong.ui.fragment.task.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.yugong.R;

public class lvZbgsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private lvZbgsAdapter.ViewHolder target;

  @UiThread
  public lvZbgsAdapter$ViewHolder_ViewBinding(lvZbgsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The field-name text appears only in the exception raised when the view is missing or has
    // another class.
    target.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", CircleImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.applyskills = Utils.findRequiredViewAsType(source, R.id.applyskills, "field 'applyskills'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    lvZbgsAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usericon = null;
    target.username = null;
    target.time = null;
    target.applyskills = null;
  }
}
