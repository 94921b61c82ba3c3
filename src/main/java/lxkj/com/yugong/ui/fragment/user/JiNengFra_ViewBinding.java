/*
 * Wires three views from an inflated layout into a JiNengFra instance and later clears them. The
 * constructor looks each view up by id and assigns it to the target's fields; unbind nulls those
 * fields and drops the target, so it can run only once.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class JiNengFra_ViewBinding implements Unbinder {
  private JiNengFra target;

  @UiThread
  public JiNengFra_ViewBinding(JiNengFra target, View source) {
    this.target = target;

    target.tvAddJN = Utils.findRequiredViewAsType(source, R.id.tvAddJN, "field 'tvAddJN'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.ivKong = Utils.findRequiredViewAsType(source, R.id.iv_kong, "field 'ivKong'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiNengFra target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddJN = null;
    target.xRecyclerView = null;
    target.ivKong = null;
  }
}
