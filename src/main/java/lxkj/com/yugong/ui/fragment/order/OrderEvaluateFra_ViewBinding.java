/*
 * Wires fifteen views of an order-evaluation layout into the fields of an OrderEvaluateFra, and
 * clears them again when the view goes away. The constructor looks up each id under the given root
 * view and casts it to the field's type. unbind drops the fragment reference and nulls every
 * field, so it can succeed only once per binding.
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

public class OrderEvaluateFra_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from binding until unbind; null afterwards marks the binding as spent.
   */
  private OrderEvaluateFra target;

  @UiThread
  public OrderEvaluateFra_ViewBinding(OrderEvaluateFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing under source or
    // the view is not the requested class, so the layout must contain all fifteen ids with
    // matching widget types.
    target.tvHaoPing = Utils.findRequiredViewAsType(source, R.id.tvHaoPing, "field 'tvHaoPing'", TextView.class);
    target.tvChaPing = Utils.findRequiredViewAsType(source, R.id.tvChaPing, "field 'tvChaPing'", TextView.class);
    target.ratingBarZL = Utils.findRequiredViewAsType(source, R.id.ratingBarZL, "field 'ratingBarZL'", MaterialRatingBar.class);
    target.ratingBarSD = Utils.findRequiredViewAsType(source, R.id.ratingBarSD, "field 'ratingBarSD'", MaterialRatingBar.class);
    target.ratingBarTD = Utils.findRequiredViewAsType(source, R.id.ratingBarTD, "field 'ratingBarTD'", MaterialRatingBar.class);
    target.ratingBarXL = Utils.findRequiredViewAsType(source, R.id.ratingBarXL, "field 'ratingBarXL'", MaterialRatingBar.class);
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
    OrderEvaluateFra target = this.target;
    // A second unbind fails loudly instead of nulling fields of a fragment that may already be
    // rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment reachable for the nulling below, while the cleared field
    // already marks the binding as used.
    this.target = null;

    target.tvHaoPing = null;
    target.tvChaPing = null;
    target.ratingBarZL = null;
    target.ratingBarSD = null;
    target.ratingBarTD = null;
    target.ratingBarXL = null;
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
