/*
 * Fills CircleDetailFra's seventeen view fields from its root view: the list, header images, text
 * views, member avatars and action icons. unbind clears them again. Each ButterKnife lookup throws
 * if its id is missing or the view's type differs, so the layout must contain every id listed.
 * unbind can run only once, because the target reference is dropped first and a repeated call is
 * caught.
 */
package lxkj.com.yugong.ui.fragment.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.yugong.R;

public class CircleDetailFra_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the bindings as released.
   */
  private CircleDetailFra target;

  @UiThread
  public CircleDetailFra_ViewBinding(CircleDetailFra target, View source) {
    this.target = target;

    // The field name and the layout id differ here: mRecyclerView is read from R.id.xRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.llMember = Utils.findRequiredViewAsType(source, R.id.llMember, "field 'llMember'", LinearLayout.class);
    target.ivPushTie = Utils.findRequiredViewAsType(source, R.id.ivPushTie, "field 'ivPushTie'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tvMemberCount, "field 'tvMemberCount'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    // ivUserIcon and the three numbered ivHead views are cast to CircleImageView, while ivHead is
    // a plain ImageView. Each cast must match the view type in the layout.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.ivHead2 = Utils.findRequiredViewAsType(source, R.id.ivHead2, "field 'ivHead2'", CircleImageView.class);
    target.ivHead1 = Utils.findRequiredViewAsType(source, R.id.ivHead1, "field 'ivHead1'", CircleImageView.class);
    target.ivHead0 = Utils.findRequiredViewAsType(source, R.id.ivHead0, "field 'ivHead0'", CircleImageView.class);
    target.tvShenCount = Utils.findRequiredViewAsType(source, R.id.tvShenCount, "field 'tvShenCount'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleDetailFra target = this.target;
    // Throwing here makes a double unbind visible instead of a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields are null until it is bound again.
    target.mRecyclerView = null;
    target.ivBack = null;
    target.llMember = null;
    target.ivPushTie = null;
    target.ivShare = null;
    target.ivHead = null;
    target.tvTitle = null;
    target.tvMemberCount = null;
    target.tvContent = null;
    target.tvAdd = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.ivHead2 = null;
    target.ivHead1 = null;
    target.ivHead0 = null;
    target.tvShenCount = null;
    target.tvHint = null;
  }
}
