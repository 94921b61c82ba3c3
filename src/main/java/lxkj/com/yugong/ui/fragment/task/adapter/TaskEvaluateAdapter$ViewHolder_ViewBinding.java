/*
 * Finds the nine row views of a TaskEvaluateAdapter.ViewHolder by id in the inflated row and
 * stores them in the holder's fields, then nulls those fields again when unbind is called. Each
 * lookup uses findRequiredViewAsType, which throws when an id is missing from the layout or has a
 * different view class. So the row layout must contain every one of these ids with a matching
 * type. The binding supports one bind and one unbind, and a second unbind fails.
 */
package lxkj.com.yugong.ui.fragment.task.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.yugong.R;
import lxkj.com.yugong.view.MyListView;

public class TaskEvaluateAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind, so null here means the bindings are already
   * gone.
   */
  private TaskEvaluateAdapter.ViewHolder target;

  @UiThread
  public TaskEvaluateAdapter$ViewHolder_ViewBinding(TaskEvaluateAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name only feeds the exception message when the view is absent or of a
    // different class.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAllstar = Utils.findRequiredViewAsType(source, R.id.tvAllstar, "field 'tvAllstar'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", NineGridView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.lvItemEvaluate = Utils.findRequiredViewAsType(source, R.id.lvItemEvaluate, "field 'lvItemEvaluate'", MyListView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskEvaluateAdapter.ViewHolder target = this.target;
    // Reading target into a local and nulling the field before clearing the views makes a repeated
    // unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so any later use of
    // them in the holder raises NullPointerException.
    target.ivIcon = null;
    target.tvName = null;
    target.tvAllstar = null;
    target.tvTag = null;
    target.tvContent = null;
    target.gvPic = null;
    target.tvTime = null;
    target.lvItemEvaluate = null;
    target.ivArrow = null;
  }
}
