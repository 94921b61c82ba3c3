/*
 * Binds tvNoUse and xRecyclerView of SelectTicketFra by id and nulls them on unbind. Both ids are
 * required with matching types.
 */
package lxkj.com.yugong.ui.fragment.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class SelectTicketFra_ViewBinding implements Unbinder {
  private SelectTicketFra target;

  @UiThread
  public SelectTicketFra_ViewBinding(SelectTicketFra target, View source) {
    this.target = target;

    // Throws if the fragment layout lacks either id or has another class under it.
    target.tvNoUse = Utils.findRequiredViewAsType(source, R.id.tvNoUse, "field 'tvNoUse'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTicketFra target = this.target;
    // target is nulled before the fields, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoUse = null;
    target.xRecyclerView = null;
  }
}
