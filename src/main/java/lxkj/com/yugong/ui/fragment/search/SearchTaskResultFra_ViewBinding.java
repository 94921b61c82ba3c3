/*
 * Looks up the five views of SearchTaskResultFra in the inflated layout and clears them again.
 * Utils.findRequiredViewAsType fails at bind time if a view id is missing or has the wrong type.
 * unbind clears the target reference before nulling the fields, so the fragment's callbacks can
 * tell when its views are gone.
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

public class SearchTaskResultFra_ViewBinding implements Unbinder {
  private SearchTaskResultFra target;

  @UiThread
  public SearchTaskResultFra_ViewBinding(SearchTaskResultFra target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTaskResultFra target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.ivDelete = null;
    target.ivSearch = null;
    target.xRecyclerView = null;
  }
}
