/*
 * Binds the single tvTag field of JnTagAdapter.ViewHolder to the R.id.tvTag TextView in a row, and
 * nulls it on unbind. A second unbind throws IllegalStateException because target is already null.
 */
package lxkj.com.yugong.ui.fragment.task.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class JnTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JnTagAdapter.ViewHolder target;

  @UiThread
  public JnTagAdapter$ViewHolder_ViewBinding(JnTagAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JnTagAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
  }
}
