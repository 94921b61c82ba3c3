/*
 * Fills the five view fields of MaterialLibraryFra with the views found by id in the given root
 * view, and sets them back to null on unbind. Each lookup fails with an exception if the view is
 * missing or of the wrong type. The quoted field name is used in that error message.
 */
package lxkj.com.yugong.ui.fragment.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class MaterialLibraryFra_ViewBinding implements Unbinder {
  private MaterialLibraryFra target;

  @UiThread
  public MaterialLibraryFra_ViewBinding(MaterialLibraryFra target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialLibraryFra target = this.target;
    // Because target is cleared before the fields, a second unbind call fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.etSearch = null;
    target.ivDelete = null;
    target.tvSearch = null;
    target.xRecyclerView = null;
  }
}
