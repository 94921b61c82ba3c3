/*
 * Fills the XRecyclerView, iv_kong image and NestedScrollView fields of a HomeSkillFra from its
 * root view, and nulls them on unbind so the fragment no longer holds the views.
 */
package lxkj.com.yugong.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class HomeSkillFra_ViewBinding implements Unbinder {
  private HomeSkillFra target;

  @UiThread
  public HomeSkillFra_ViewBinding(HomeSkillFra target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    // The field ivKong is bound to the id iv_kong, and a missing id or other view class throws
    // here.
    target.ivKong = Utils.findRequiredViewAsType(source, R.id.iv_kong, "field 'ivKong'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSkillFra target = this.target;
    // A second unbind throws, because target has already been nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.ivKong = null;
    target.scrollView = null;
  }
}
