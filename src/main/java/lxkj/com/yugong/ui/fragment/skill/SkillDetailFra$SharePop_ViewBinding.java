/*
 * Connects the share popup's seven views to its fields and later clears them. The constructor
 * looks up each view by id in the inflated popup layout and casts it. unbind nulls the fields and
 * drops the target, so a second unbind throws.
 */
package lxkj.com.yugong.ui.fragment.skill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class SkillDetailFra$SharePop_ViewBinding implements Unbinder {
  private SkillDetailFra.SharePop target;

  @UiThread
  public SkillDetailFra$SharePop_ViewBinding(SkillDetailFra.SharePop target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, so the popup
    // layout and these fields must change together.
    target.tvShareWx = Utils.findRequiredViewAsType(source, R.id.tv_share_wx, "field 'tvShareWx'", TextView.class);
    target.tvSharePyq = Utils.findRequiredViewAsType(source, R.id.tv_share_pyq, "field 'tvSharePyq'", TextView.class);
    target.tvShareQq = Utils.findRequiredViewAsType(source, R.id.tv_share_qq, "field 'tvShareQq'", TextView.class);
    target.tvShareSj = Utils.findRequiredViewAsType(source, R.id.tv_share_sj, "field 'tvShareSj'", TextView.class);
    target.tvShareXj = Utils.findRequiredViewAsType(source, R.id.tv_share_xj, "field 'tvShareXj'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.linearShare = Utils.findRequiredViewAsType(source, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillDetailFra.SharePop target = this.target;
    // The target reference doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShareWx = null;
    target.tvSharePyq = null;
    target.tvShareQq = null;
    target.tvShareSj = null;
    target.tvShareXj = null;
    target.tvCancel = null;
    target.linearShare = null;
  }
}
