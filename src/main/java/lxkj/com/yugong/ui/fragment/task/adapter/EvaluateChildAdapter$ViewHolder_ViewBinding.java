/*
 * Wires each view field of an EvaluateChildAdapter.ViewHolder to its view inside a row, and clears
 * those fields again on unbind. The constructor looks up nine views by id under the source view.
 * Utils.findRequiredViewAsType fails when an id is absent or the view has a different type, so the
 * row layout must contain all nine. Each binding can be unbound once.
 */
package lxkj.com.yugong.ui.fragment.task.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;

import lxkj.com.yugong.R;

public class EvaluateChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private EvaluateChildAdapter.ViewHolder target;

  @UiThread
  public EvaluateChildAdapter$ViewHolder_ViewBinding(EvaluateChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAllstar = Utils.findRequiredViewAsType(source, R.id.tvAllstar, "field 'tvAllstar'", TextView.class);
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.llFirst, "field 'llFirst'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvZpName = Utils.findRequiredViewAsType(source, R.id.tvZpName, "field 'tvZpName'", TextView.class);
    target.tvZpContent = Utils.findRequiredViewAsType(source, R.id.tvZpContent, "field 'tvZpContent'", TextView.class);
    target.llZp = Utils.findRequiredViewAsType(source, R.id.llZp, "field 'llZp'", LinearLayout.class);
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", NineGridView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateChildAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind throw rather than touch a
    // holder that is already cleared.
    this.target = null;

    target.tvName = null;
    target.tvAllstar = null;
    target.llFirst = null;
    target.tvContent = null;
    target.tvZpName = null;
    target.tvZpContent = null;
    target.llZp = null;
    target.gvPic = null;
    target.tvTime = null;
  }
}
