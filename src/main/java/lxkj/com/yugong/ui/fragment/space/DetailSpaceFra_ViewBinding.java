/*
 * Connects DetailSpaceFra's annotated view fields to the views of its inflated layout, then lets
 * them go. The constructor resolves every field from the source view at once, so the fragment can
 * use them as soon as it returns. unbind nulls the same fields in the same order and drops its own
 * reference to the fragment. Construction has to come first, and unbind may run only once per
 * binding object.
 */
package lxkj.com.yugong.ui.fragment.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;

import lxkj.com.yugong.R;
import lxkj.com.yugong.view.MyListView;

/**
 * Fills the twelve fields of a DetailSpaceFra from its root view, and nulls them again on unbind.
 * Each lookup throws when the id is absent from fra_detail_space or the view has another type.
 */
public class DetailSpaceFra_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Its null state is how a repeated unbind is
   * detected.
   */
  private DetailSpaceFra target;

  @UiThread
  public DetailSpaceFra_ViewBinding(DetailSpaceFra target, View source) {
    this.target = target;

    // The quoted field name only feeds the exception message, so a layout mismatch reports which
    // field failed.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvClassifyName = Utils.findRequiredViewAsType(source, R.id.tvClassifyName, "field 'tvClassifyName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tvLookNum, "field 'tvLookNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.gvDetail = Utils.findRequiredViewAsType(source, R.id.gvDetail, "field 'gvDetail'", NineGridView.class);
    target.tvLyNum = Utils.findRequiredViewAsType(source, R.id.tvLyNum, "field 'tvLyNum'", TextView.class);
    // rvLY is requested as MyListView, so a view of any other type at this id fails the typed
    // lookup.
    target.rvLY = Utils.findRequiredViewAsType(source, R.id.rvLY, "field 'rvLY'", MyListView.class);
    target.tvLy = Utils.findRequiredViewAsType(source, R.id.tvLy, "field 'tvLy'", TextView.class);
    target.tvJb = Utils.findRequiredViewAsType(source, R.id.tvJb, "field 'tvJb'", TextView.class);
    target.tvGy = Utils.findRequiredViewAsType(source, R.id.tvGy, "field 'tvGy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailSpaceFra target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old views, so they are no longer
    // held through it.
    target.tvTitle = null;
    target.tvClassifyName = null;
    target.tvMoney = null;
    target.tvLookNum = null;
    target.tvAddress = null;
    target.tvContent = null;
    target.gvDetail = null;
    target.tvLyNum = null;
    target.rvLY = null;
    target.tvLy = null;
    target.tvJb = null;
    target.tvGy = null;
  }
}
