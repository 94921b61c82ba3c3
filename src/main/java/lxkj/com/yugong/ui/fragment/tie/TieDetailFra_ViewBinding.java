/*
 * Attaches a TieDetailFra's view fields to the views with matching ids inside a source view, and
 * later detaches them. The constructor does every lookup at once. Utils.findRequiredViewAsType
 * fails with an exception naming the field if an id is absent or the view has another type, so the
 * fragment never holds a half-bound set. unbind then sets every one of those fields back to null,
 * and it may run only once per binding.
 */
package lxkj.com.yugong.ui.fragment.tie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.yugong.R;

public class TieDetailFra_ViewBinding implements Unbinder {
  /**
   * The bound object. It stays set until unbind, and null afterwards marks that the bindings are
   * already cleared.
   */
  private TieDetailFra target;

  /**
   * Must run on the UI thread. The fields assigned here are the same ones unbind clears.
   */
  @UiThread
  public TieDetailFra_ViewBinding(TieDetailFra target, View source) {
    this.target = target;

    target.ivUsericon = Utils.findRequiredViewAsType(source, R.id.ivUsericon, "field 'ivUsericon'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // Some id names differ from the field names, as tv_title feeds tvTitle here. The quoted text
    // only appears in the failure message, so renaming a field without its layout id still
    // compiles.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", NineGridView.class);
    target.ivCirclesImage = Utils.findRequiredViewAsType(source, R.id.ivCirclesImage, "field 'ivCirclesImage'", ImageView.class);
    target.tvCirclesTitle = Utils.findRequiredViewAsType(source, R.id.tvCirclesTitle, "field 'tvCirclesTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tvCommentNum'", TextView.class);
    // The comment list lives in a RecyclerView, so the fragment may set its adapter only after
    // this constructor has run.
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'lvComment'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tvZanNum, "field 'tvZanNum'", TextView.class);
    target.tvAttent = Utils.findRequiredViewAsType(source, R.id.tvAttent, "field 'tvAttent'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.ivZan, "field 'ivZan'", ImageView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.llZan, "field 'llZan'", LinearLayout.class);
    target.tvEnterCircle = Utils.findRequiredViewAsType(source, R.id.tvEnterCircle, "field 'tvEnterCircle'", TextView.class);
    target.llCircle = Utils.findRequiredViewAsType(source, R.id.llCircle, "field 'llCircle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the instance field can be cleared before the fragment's fields are
    // reset.
    TieDetailFra target = this.target;
    // A second unbind finds the instance field already null and throws, rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUsericon = null;
    target.tvUsername = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.gvPic = null;
    target.ivCirclesImage = null;
    target.tvCirclesTitle = null;
    target.tvCount = null;
    target.tvCommentNum = null;
    target.lvComment = null;
    target.etComment = null;
    target.tvComment = null;
    target.tvZanNum = null;
    target.tvAttent = null;
    target.ivZan = null;
    target.llZan = null;
    target.tvEnterCircle = null;
    target.llCircle = null;
  }
}
