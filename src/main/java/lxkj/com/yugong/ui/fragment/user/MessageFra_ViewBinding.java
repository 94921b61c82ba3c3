/*
 * Binds the single XRecyclerView of a MessageFra by id and clears it again in unbind. The lookup
 * is required, so a layout without that id fails at construction, and a second unbind throws since
 * the target is already null.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class MessageFra_ViewBinding implements Unbinder {
  private MessageFra target;

  @UiThread
  public MessageFra_ViewBinding(MessageFra target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
