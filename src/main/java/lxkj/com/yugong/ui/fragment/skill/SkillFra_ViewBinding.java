/*
 * Binds SkillFra's view fields to the views with matching ids in the inflated layout, and clears
 * them again in unbind, which SkillFra calls from onDestroyView.
 */
package lxkj.com.yugong.ui.fragment.skill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class SkillFra_ViewBinding implements Unbinder {
  private SkillFra target;

  @UiThread
  public SkillFra_ViewBinding(SkillFra target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of the wrong type, throws an error naming
    // the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.ivKong = Utils.findRequiredViewAsType(source, R.id.iv_kong, "field 'ivKong'", ImageView.class);
    target.swipeLy = Utils.findRequiredViewAsType(source, R.id.swipe_ly, "field 'swipeLy'", SwipeRefreshLayout.class);
    target.flZntj = Utils.findRequiredViewAsType(source, R.id.flZntj, "field 'flZntj'", FrameLayout.class);
    target.flFl = Utils.findRequiredViewAsType(source, R.id.flFl, "field 'flFl'", FrameLayout.class);
    target.flSx = Utils.findRequiredViewAsType(source, R.id.flSx, "field 'flSx'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillFra target = this.target;
    // A second unbind fails, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which its late network callbacks check for
    // before touching them.
    target.mRecyclerView = null;
    target.ivKong = null;
    target.swipeLy = null;
    target.flZntj = null;
    target.flFl = null;
    target.flSx = null;
  }
}
