/*
 * Sets each of the fragment's view fields to the view with the matching id in the inflated layout,
 * and links a click on tv_comment to commentTie. unbind undoes this: it sets those fields back to
 * null and removes that click listener. The fragment keeps this object as its Unbinder and calls
 * unbind from onDestroyView.
 */
package lxkj.com.yugong.ui.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.yugong.R;

public class LeaveMessageReplyListFra_ViewBinding implements Unbinder {
  private LeaveMessageReplyListFra target;

  /**
   * Kept so that unbind can remove the click listener from the view.
   */
  private View commentView;

  @UiThread
  public LeaveMessageReplyListFra_ViewBinding(final LeaveMessageReplyListFra target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout has no view with that id, or if the view is not
    // of the given type.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zanNum, "field 'tvZanNum'", TextView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'etReply'", EditText.class);
    // tv_comment is looked up once; the same view fills tvComment and receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'commentTie'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    commentView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, so a fast double tap sends one reply.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentTie();
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveMessageReplyListFra target = this.target;
    // A second call to unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes that second-call check work.
    this.target = null;

    target.xRecyclerView = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvFloor = null;
    target.tvContent = null;
    target.tvTime = null;
    target.ivZan = null;
    target.tvZanNum = null;
    target.llZan = null;
    target.etReply = null;
    target.tvComment = null;
    target.llTop = null;

    // Removing the listener stops the view's click handler from holding a reference to the
    // fragment.
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
