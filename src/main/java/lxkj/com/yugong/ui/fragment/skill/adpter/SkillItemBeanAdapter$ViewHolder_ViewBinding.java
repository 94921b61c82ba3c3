/*
 * Copies the four views of an inflated case editor row into a SkillItemBeanAdapter ViewHolder and
 * clears them later. The constructor stores the holder as target and looks up each id with a
 * required, typed lookup. unbind reads target, clears it, then nulls the same four fields, so a
 * binding supports a single unbind.
 */
package lxkj.com.yugong.ui.fragment.skill.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

/**
 * Binds one case editor row's views onto its ViewHolder and clears them on unbind.
 */
public class SkillItemBeanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SkillItemBeanAdapter.ViewHolder target;

  @UiThread
  public SkillItemBeanAdapter$ViewHolder_ViewBinding(SkillItemBeanAdapter.ViewHolder target, View source) {
    this.target = target;

    // The row layout must hold this id as a TextView, or the lookup throws, naming the field.
    target.tvCaseTitle = Utils.findRequiredViewAsType(source, R.id.tvCaseTitle, "field 'tvCaseTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.llImages = Utils.findRequiredViewAsType(source, R.id.llImages, "field 'llImages'", LinearLayout.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillItemBeanAdapter.ViewHolder target = this.target;
    // Reached on a repeated unbind, after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCaseTitle = null;
    target.etContent = null;
    target.llImages = null;
    target.ivAdd = null;
  }
}
