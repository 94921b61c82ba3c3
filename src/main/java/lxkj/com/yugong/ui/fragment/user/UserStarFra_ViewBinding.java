/*
 * Connects UserStarFra's grade and score TextViews, found by the tv_grade and tv_score ids, and
 * nulls both fields again on unbind. A missing id or a view of the wrong type throws while
 * binding, and unbinding a second time throws IllegalStateException.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class UserStarFra_ViewBinding implements Unbinder {
  private UserStarFra target;

  @UiThread
  public UserStarFra_ViewBinding(UserStarFra target, View source) {
    this.target = target;

    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserStarFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGrade = null;
    target.tvScore = null;
  }
}
