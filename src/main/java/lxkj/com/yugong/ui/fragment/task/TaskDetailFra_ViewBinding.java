/*
 * Fills the view fields of a TaskDetailFra from its inflated root view and clears them on unbind.
 * TaskDetailFra.onCreateView creates this binding through ButterKnife.bind right after it inflates
 * fra_task_detail, and onDestroyView calls unbind. The fragment's network callbacks check tvName
 * or tvAttent for null to tell whether unbinding has already happened.
 */
package lxkj.com.yugong.ui.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.yugong.R;

public class TaskDetailFra_ViewBinding implements Unbinder {
  private TaskDetailFra target;

  @UiThread
  public TaskDetailFra_ViewBinding(TaskDetailFra target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws an exception naming the quoted field, so
    // all eleven ids must be present in the layout.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.tvAttent = Utils.findRequiredViewAsType(source, R.id.tvAttent, "field 'tvAttent'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvUserZhiMa = Utils.findRequiredViewAsType(source, R.id.tvUserZhiMa, "field 'tvUserZhiMa'", TextView.class);
    target.tvUserGuanZhu = Utils.findRequiredViewAsType(source, R.id.tvUserGuanZhu, "field 'tvUserGuanZhu'", TextView.class);
    target.tvUserFenSi = Utils.findRequiredViewAsType(source, R.id.tvUserFenSi, "field 'tvUserFenSi'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailFra target = this.target;
    // target is cleared before the fields, so a second call to unbind throws instead of touching
    // an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the references to the destroyed view hierarchy, and it is the
    // signal that the fragment's asynchronous callbacks test for.
    target.ivBack = null;
    target.ivMore = null;
    target.tvAttent = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvUserZhiMa = null;
    target.tvUserGuanZhu = null;
    target.tvUserFenSi = null;
    target.ivHead = null;
    target.tab = null;
    target.viewPager = null;
  }
}
