/*
 * Connects the search fragment's annotated fields to views in the inflated layout. The constructor
 * looks up each required id and assigns it to the target. `unbind` clears the target reference and
 * nulls every field. A second `unbind` throws `IllegalStateException`.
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

public class SearchCircleResultFra_ViewBinding implements Unbinder {
  private SearchCircleResultFra target;

  @UiThread
  public SearchCircleResultFra_ViewBinding(SearchCircleResultFra target, View source) {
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
    SearchCircleResultFra target = this.target;
    // Guards against double unbinding; `target` is cleared before the fields so the guard trips on
    // any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.ivDelete = null;
    target.ivSearch = null;
    target.xRecyclerView = null;
  }
}
