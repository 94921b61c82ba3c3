/*
 * Sets each bound view field of SearchAdvanceResultFra from the inflated layout when the binding
 * is built, and sets them back to null in unbind. A binding can be unbound only once.
 */
package lxkj.com.yugong.ui.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

/**
 * Fills the view fields of SearchAdvanceResultFra from its inflated layout; created by
 * ButterKnife.bind in onCreateView.
 */
public class SearchAdvanceResultFra_ViewBinding implements Unbinder {
  private SearchAdvanceResultFra target;

  @UiThread
  public SearchAdvanceResultFra_ViewBinding(SearchAdvanceResultFra target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type under its id, or ButterKnife throws and
    // names the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdvanceResultFra target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what the fragment's request callbacks test for.
    target.ivBack = null;
    target.etSearch = null;
    target.ivDelete = null;
    target.ivSearch = null;
    target.xRecyclerView = null;
  }
}
