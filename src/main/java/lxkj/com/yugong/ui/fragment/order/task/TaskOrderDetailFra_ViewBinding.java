/*
 * Binds the views TaskOrderDetailFra uses to show one task order, and releases them again. The
 * constructor makes thirty-seven required lookups under source and writes each result into a
 * same-named field of the fragment. unbind nulls exactly those thirty-seven fields and may run
 * once. Both lists follow the same order, which makes it easy to check that a view added to one
 * list was added to the other.
 */
package lxkj.com.yugong.ui.fragment.order.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;

import lxkj.com.yugong.R;

/**
 * Assignments go straight into the fragment's fields, so each field must be non-private, in this
 * package, and declared with the looked-up type or a supertype of it.
 */
public class TaskOrderDetailFra_ViewBinding implements Unbinder {
  private TaskOrderDetailFra target;

  /**
   * Runs on the main thread once source is inflated. The first missing id stops the constructor
   * with an exception, so fields earlier in the list are already set and later ones stay as they
   * were.
   */
  @UiThread
  public TaskOrderDetailFra_ViewBinding(TaskOrderDetailFra target, View source) {
    this.target = target;

    // Each call passes the id to search for, the text used in the failure message, and the class
    // the found view is cast to.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvFangQi = Utils.findRequiredViewAsType(source, R.id.tvFangQi, "field 'tvFangQi'", TextView.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tvReport, "field 'tvReport'", TextView.class);
    target.tvClassifyName = Utils.findRequiredViewAsType(source, R.id.tvClassifyName, "field 'tvClassifyName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSkills = Utils.findRequiredViewAsType(source, R.id.tvSkills, "field 'tvSkills'", TextView.class);
    target.tvInfo1 = Utils.findRequiredViewAsType(source, R.id.tvInfo1, "field 'tvInfo1'", TextView.class);
    target.tvInfo2 = Utils.findRequiredViewAsType(source, R.id.tvInfo2, "field 'tvInfo2'", TextView.class);
    target.tvTasksContent1 = Utils.findRequiredViewAsType(source, R.id.tvTasksContent1, "field 'tvTasksContent1'", TextView.class);
    target.tvTasksContent2 = Utils.findRequiredViewAsType(source, R.id.tvTasksContent2, "field 'tvTasksContent2'", TextView.class);
    // gvDetail and gvYaoQiu are NineGridView widgets, so the layout must declare that class, or a
    // subclass of it, under these two ids for the cast to succeed.
    target.gvDetail = Utils.findRequiredViewAsType(source, R.id.gvDetail, "field 'gvDetail'", NineGridView.class);
    target.gvYaoQiu = Utils.findRequiredViewAsType(source, R.id.gvYaoQiu, "field 'gvYaoQiu'", NineGridView.class);
    target.tvTasksBudgets = Utils.findRequiredViewAsType(source, R.id.tvTasksBudgets, "field 'tvTasksBudgets'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvTjTime = Utils.findRequiredViewAsType(source, R.id.tvTjTime, "field 'tvTjTime'", TextView.class);
    // llItem is the first of four LinearLayout containers bound here, with llRwbj, llJb and llBjs,
    // and each one needs a LinearLayout in the layout.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvInfoType = Utils.findRequiredViewAsType(source, R.id.tvInfoType, "field 'tvInfoType'", TextView.class);
    target.tvSeeInfoType = Utils.findRequiredViewAsType(source, R.id.tvSeeInfoType, "field 'tvSeeInfoType'", TextView.class);
    target.tvSeeHt = Utils.findRequiredViewAsType(source, R.id.tvSeeHt, "field 'tvSeeHt'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.ivZbState = Utils.findRequiredViewAsType(source, R.id.ivZbState, "field 'ivZbState'", ImageView.class);
    target.llRwbj = Utils.findRequiredViewAsType(source, R.id.llRwbj, "field 'llRwbj'", LinearLayout.class);
    target.tvZbTime = Utils.findRequiredViewAsType(source, R.id.tvZbTime, "field 'tvZbTime'", TextView.class);
    target.tvGuzhuname = Utils.findRequiredViewAsType(source, R.id.tvGuzhuname, "field 'tvGuzhuname'", TextView.class);
    // tvJbBjstime through tvJbShtime, followed by llJb, form one group of rows. tvOfferMoney
    // through tvShtime, followed by llBjs, form a second group with similar names.
    target.tvJbBjstime = Utils.findRequiredViewAsType(source, R.id.tvJbBjstime, "field 'tvJbBjstime'", TextView.class);
    target.tvJbAppremarke = Utils.findRequiredViewAsType(source, R.id.tvJbAppremarke, "field 'tvJbAppremarke'", TextView.class);
    target.tvJbShenstate = Utils.findRequiredViewAsType(source, R.id.tvJbShenstate, "field 'tvJbShenstate'", TextView.class);
    target.tvShenremarke = Utils.findRequiredViewAsType(source, R.id.tvShenremarke, "field 'tvShenremarke'", TextView.class);
    target.tvJbShtime = Utils.findRequiredViewAsType(source, R.id.tvJbShtime, "field 'tvJbShtime'", TextView.class);
    target.llJb = Utils.findRequiredViewAsType(source, R.id.llJb, "field 'llJb'", LinearLayout.class);
    target.tvOfferMoney = Utils.findRequiredViewAsType(source, R.id.tvOfferMoney, "field 'tvOfferMoney'", TextView.class);
    target.tvBjstime = Utils.findRequiredViewAsType(source, R.id.tvBjstime, "field 'tvBjstime'", TextView.class);
    target.tvAppremarke = Utils.findRequiredViewAsType(source, R.id.tvAppremarke, "field 'tvAppremarke'", TextView.class);
    target.tvShenstate = Utils.findRequiredViewAsType(source, R.id.tvShenstate, "field 'tvShenstate'", TextView.class);
    target.tvShtime = Utils.findRequiredViewAsType(source, R.id.tvShtime, "field 'tvShtime'", TextView.class);
    target.llBjs = Utils.findRequiredViewAsType(source, R.id.llBjs, "field 'llBjs'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so a repeated call is caught by the null
    // check while this call can still reach the fragment.
    TaskOrderDetailFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound. A view added to the constructor needs a
    // matching line here, or the fragment keeps holding it after unbind.
    target.tvName = null;
    target.tvFangQi = null;
    target.tvReport = null;
    target.tvClassifyName = null;
    target.tvTitle = null;
    target.tvSkills = null;
    target.tvInfo1 = null;
    target.tvInfo2 = null;
    target.tvTasksContent1 = null;
    target.tvTasksContent2 = null;
    target.gvDetail = null;
    target.gvYaoQiu = null;
    target.tvTasksBudgets = null;
    target.tvMoney = null;
    target.tvTjTime = null;
    target.llItem = null;
    target.tvEndTime = null;
    target.tvInfoType = null;
    target.tvSeeInfoType = null;
    target.tvSeeHt = null;
    target.tvState = null;
    target.ivZbState = null;
    target.llRwbj = null;
    target.tvZbTime = null;
    target.tvGuzhuname = null;
    target.tvJbBjstime = null;
    target.tvJbAppremarke = null;
    target.tvJbShenstate = null;
    target.tvShenremarke = null;
    target.tvJbShtime = null;
    target.llJb = null;
    target.tvOfferMoney = null;
    target.tvBjstime = null;
    target.tvAppremarke = null;
    target.tvShenstate = null;
    target.tvShtime = null;
    // llBjs is last in both lists, so a view appended in the constructor goes after this line too.
    target.llBjs = null;
  }
}
