/*
 * Looks up the twelve views of ReplyListFra's layout by id and assigns them to the fragment's
 * fields, failing if a view is missing or has the wrong type. It also wires the tv_comment view to
 * call commentTie through a debouncing click listener. unbind nulls every field and detaches that
 * listener.
 */
package lxkj.com.yugong.ui.fragment.tie;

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

public class ReplyListFra_ViewBinding implements Unbinder {
  private ReplyListFra target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View tvCommentView;

  @UiThread
  public ReplyListFra_ViewBinding(final ReplyListFra target, View source) {
    this.target = target;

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
    // One lookup serves both the field and the click binding, so the error text names both.
    View view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'commentTie'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    // The listener captures the fragment and calls commentTie on each click that passes the
    // debounce.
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
    ReplyListFra target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Detaching the listener drops its captured reference to the fragment.
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
  }
}
