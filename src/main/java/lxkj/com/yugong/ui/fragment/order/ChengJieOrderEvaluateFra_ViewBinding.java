/*
 * Binds each of the twelve fragment view fields to its layout view by id and type, and clears them
 * all on unbind. A bound instance can be unbound once.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.yugong.R;
import lxkj.com.yugong.view.FeedBackGridView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ChengJieOrderEvaluateFra_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null.
   */
  private ChengJieOrderEvaluateFra target;

  @UiThread
  public ChengJieOrderEvaluateFra_ViewBinding(ChengJieOrderEvaluateFra target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has a
    // different type, naming the field in the message.
    target.tvHaoPing = Utils.findRequiredViewAsType(source, R.id.tvHaoPing, "field 'tvHaoPing'", TextView.class);
    target.tvChaPing = Utils.findRequiredViewAsType(source, R.id.tvChaPing, "field 'tvChaPing'", TextView.class);
    target.ratingBarZH = Utils.findRequiredViewAsType(source, R.id.ratingBarZH, "field 'ratingBarZH'", MaterialRatingBar.class);
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", FeedBackGridView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvClassifyName = Utils.findRequiredViewAsType(source, R.id.tvClassifyName, "field 'tvClassifyName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvZbTime = Utils.findRequiredViewAsType(source, R.id.tvZbTime, "field 'tvZbTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChengJieOrderEvaluateFra target = this.target;
    // A second unbind call throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.tvHaoPing = null;
    target.tvChaPing = null;
    target.ratingBarZH = null;
    target.gvPic = null;
    target.tvSubmit = null;
    target.etContent = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvClassifyName = null;
    target.tvTitle = null;
    target.tvZbTime = null;
    target.tvEndTime = null;
  }
}
