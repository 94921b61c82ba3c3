/*
 * Looks up the two date fields, the search button and the list in the source view and stores them
 * in the HistoryOrderFra fields. unbind nulls those fields and the target, after which the
 * fragment's callbacks see xRecyclerView as null.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class HistoryOrderFra_ViewBinding implements Unbinder {
  private HistoryOrderFra target;

  @UiThread
  public HistoryOrderFra_ViewBinding(HistoryOrderFra target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the view or the view has another type.
    target.tvSelectStart = Utils.findRequiredViewAsType(source, R.id.tvSelectStart, "field 'tvSelectStart'", TextView.class);
    target.tvSelectEnd = Utils.findRequiredViewAsType(source, R.id.tvSelectEnd, "field 'tvSelectEnd'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderFra target = this.target;
    // Only the first unbind succeeds; target is null on any later call, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectStart = null;
    target.tvSelectEnd = null;
    target.tvSearch = null;
    target.xRecyclerView = null;
  }
}
