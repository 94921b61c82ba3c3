/*
 * Binds the fragment's mRecyclerView field to the view with id xRecyclerView inside the given
 * root, and unbind sets that field back to null. A second unbind throws IllegalStateException,
 * because the first call cleared target.
 */
package lxkj.com.yugong.ui.fragment.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class RecommendFra_ViewBinding implements Unbinder {
  private RecommendFra target;

  @UiThread
  public RecommendFra_ViewBinding(RecommendFra target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
