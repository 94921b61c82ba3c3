/*
 * Links CyxmFra's recycler view and empty-state image to views by id, throwing if either is
 * missing or of the wrong type. unbind clears both fields; a second unbind throws because the
 * target reference is already null.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class CyxmFra_ViewBinding implements Unbinder {
  private CyxmFra target;

  @UiThread
  public CyxmFra_ViewBinding(CyxmFra target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.ivKong = Utils.findRequiredViewAsType(source, R.id.iv_kong, "field 'ivKong'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CyxmFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the guard above.
    this.target = null;

    target.xRecyclerView = null;
    target.ivKong = null;
  }
}
