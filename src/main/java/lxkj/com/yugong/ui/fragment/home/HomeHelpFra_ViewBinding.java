/*
 * Looks up the list view and the iv_kong image by id in HomeHelpFra's root view and stores them in
 * its fields, failing with the field name if either is missing. unbind sets both fields to null
 * and throws if it is called a second time.
 */
package lxkj.com.yugong.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class HomeHelpFra_ViewBinding implements Unbinder {
  private HomeHelpFra target;

  @UiThread
  public HomeHelpFra_ViewBinding(HomeHelpFra target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.ivKong = Utils.findRequiredViewAsType(source, R.id.iv_kong, "field 'ivKong'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHelpFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.ivKong = null;
  }
}
