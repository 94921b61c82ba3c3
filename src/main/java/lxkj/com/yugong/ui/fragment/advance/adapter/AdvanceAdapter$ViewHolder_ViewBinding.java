/*
 * Fills the eleven view fields of an AdvanceAdapter row holder from its inflated row, and clears
 * them again on unbind. The constructor runs once per holder, from ButterKnife.bind in the
 * holder's constructor. unbind may run only once after that.
 */
package lxkj.com.yugong.ui.fragment.advance.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.yugong.R;

public class AdvanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields are written. unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private AdvanceAdapter.ViewHolder target;

  @UiThread
  public AdvanceAdapter$ViewHolder_ViewBinding(AdvanceAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the row view by id and casts the result to the given class. If the id
    // is absent or the view has another type, ButterKnife throws, and the quoted field text names
    // the field that failed.
    target.tvclassname = Utils.findRequiredViewAsType(source, R.id.tvclassname, "field 'tvclassname'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvSalecount = Utils.findRequiredViewAsType(source, R.id.tvSalecount, "field 'tvSalecount'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", TextView.class);
    target.tvWorktime = Utils.findRequiredViewAsType(source, R.id.tvWorktime, "field 'tvWorktime'", TextView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserZhiMa = Utils.findRequiredViewAsType(source, R.id.tvUserZhiMa, "field 'tvUserZhiMa'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvanceAdapter.ViewHolder target = this.target;
    // A second call finds target already null and fails, instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the holder no longer points at its row views.
    target.tvclassname = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvSalecount = null;
    target.tvStar = null;
    target.tvWorktime = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserZhiMa = null;
    target.item = null;
    target.ivAd = null;
  }
}
