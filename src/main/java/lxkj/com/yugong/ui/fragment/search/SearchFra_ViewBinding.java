/*
 * Wires the search entry fragment's annotated fields to views in its inflated layout. The
 * constructor looks up each required id, including the history `FlowTagLayout` under `fl_history`,
 * and assigns it to the target. `unbind` clears the target reference and nulls all seven fields.
 * Unbinding twice throws `IllegalStateException`.
 */
package lxkj.com.yugong.ui.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhl.library.FlowTagLayout;

import lxkj.com.yugong.R;

public class SearchFra_ViewBinding implements Unbinder {
  private SearchFra target;

  @UiThread
  public SearchFra_ViewBinding(SearchFra target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.flHistory = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", FlowTagLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFra target = this.target;
    // `target` is set to null before the fields are cleared, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvType = null;
    target.etSearch = null;
    target.ivDelete = null;
    target.ivSearch = null;
    target.flHistory = null;
    target.llSearch = null;
  }
}
