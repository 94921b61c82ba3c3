package lxkj.com.yugong.ui.fragment.advance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;

import lxkj.com.yugong.R;
import lxkj.com.yugong.view.MyListView;

/**
 * Fills the fourteen fields of a DetailAdvanceFra from its root view, and nulls them again on unbind
 * so the fragment stops holding the views.
 */
public class DetailAdvanceFra_ViewBinding implements Unbinder {
  private DetailAdvanceFra target;

  @UiThread
  public DetailAdvanceFra_ViewBinding(DetailAdvanceFra target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws when the id is absent from fra_detail_advance or the view's
    // class differs from the field type. An edit to the layout that renames, removes or retypes a
    // view therefore fails at bind time rather than later.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvClassifyName = Utils.findRequiredViewAsType(source, R.id.tvClassifyName, "field 'tvClassifyName'", TextView.class);
    target.tvSalecount = Utils.findRequiredViewAsType(source, R.id.tvSalecount, "field 'tvSalecount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tvLookNum, "field 'tvLookNum'", TextView.class);
    target.tvWorktime = Utils.findRequiredViewAsType(source, R.id.tvWorktime, "field 'tvWorktime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.gvDetail = Utils.findRequiredViewAsType(source, R.id.gvDetail, "field 'gvDetail'", NineGridView.class);
    target.llCaseList = Utils.findRequiredViewAsType(source, R.id.llCaseList, "field 'llCaseList'", LinearLayout.class);
    target.tvLyNum = Utils.findRequiredViewAsType(source, R.id.tvLyNum, "field 'tvLyNum'", TextView.class);
    target.rvLY = Utils.findRequiredViewAsType(source, R.id.rvLY, "field 'rvLY'", MyListView.class);
    target.tvLy = Utils.findRequiredViewAsType(source, R.id.tvLy, "field 'tvLy'", TextView.class);
    target.tvJb = Utils.findRequiredViewAsType(source, R.id.tvJb, "field 'tvJb'", TextView.class);
    target.tvGy = Utils.findRequiredViewAsType(source, R.id.tvGy, "field 'tvGy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdvanceFra target = this.target;
    // A second unbind throws, because target is set to null on the first call. Each binding may be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvClassifyName = null;
    target.tvSalecount = null;
    target.tvMoney = null;
    target.tvLookNum = null;
    target.tvWorktime = null;
    target.tvContent = null;
    target.gvDetail = null;
    target.llCaseList = null;
    target.tvLyNum = null;
    target.rvLY = null;
    target.tvLy = null;
    target.tvJb = null;
    target.tvGy = null;
  }
}
