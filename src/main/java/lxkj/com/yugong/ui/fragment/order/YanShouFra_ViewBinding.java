/*
 * Connects the widgets of an inflated layout to the view fields of a YanShouFra and later detaches
 * them. The constructor looks up each widget by resource id inside the source view and stores it
 * in the matching field of the target. unbind sets all those fields, and the held target
 * reference, back to null. Construct once per inflated layout before the fields are read, and call
 * unbind exactly once afterwards, since a second call throws.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.yugong.R;
import lxkj.com.yugong.view.FeedBackGridView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class YanShouFra_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; after unbind it is null, which is how a repeated
   * unbind is detected.
   */
  private YanShouFra target;

  @UiThread
  public YanShouFra_ViewBinding(YanShouFra target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from source, or the widget is not of the
    // requested class, the lookup fails with an exception quoting the field description. The
    // layout and this list must therefore change together.
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.tvHaoPing = Utils.findRequiredViewAsType(source, R.id.tvHaoPing, "field 'tvHaoPing'", TextView.class);
    target.tvChaPing = Utils.findRequiredViewAsType(source, R.id.tvChaPing, "field 'tvChaPing'", TextView.class);
    target.ratingBarZL = Utils.findRequiredViewAsType(source, R.id.ratingBarZL, "field 'ratingBarZL'", MaterialRatingBar.class);
    target.ratingBarSD = Utils.findRequiredViewAsType(source, R.id.ratingBarSD, "field 'ratingBarSD'", MaterialRatingBar.class);
    target.ratingBarTD = Utils.findRequiredViewAsType(source, R.id.ratingBarTD, "field 'ratingBarTD'", MaterialRatingBar.class);
    target.ratingBarXL = Utils.findRequiredViewAsType(source, R.id.ratingBarXL, "field 'ratingBarXL'", MaterialRatingBar.class);
    // The layout must declare this widget as FeedBackGridView or a subclass of it, not a plain
    // GridView, or the type check fails.
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", FeedBackGridView.class);
    target.tvOfferMoney = Utils.findRequiredViewAsType(source, R.id.tvOfferMoney, "field 'tvOfferMoney'", TextView.class);
    target.tvLeiJiMoney = Utils.findRequiredViewAsType(source, R.id.tvLeiJiMoney, "field 'tvLeiJiMoney'", TextView.class);
    target.tvTypes = Utils.findRequiredViewAsType(source, R.id.tvTypes, "field 'tvTypes'", TextView.class);
    target.tvNowMoney = Utils.findRequiredViewAsType(source, R.id.tvNowMoney, "field 'tvNowMoney'", TextView.class);
    target.ivFuWuIcon = Utils.findRequiredViewAsType(source, R.id.ivFuWuIcon, "field 'ivFuWuIcon'", CircleImageView.class);
    target.tvFuWuName = Utils.findRequiredViewAsType(source, R.id.tvFuWuName, "field 'tvFuWuName'", TextView.class);
    target.tvTasksName = Utils.findRequiredViewAsType(source, R.id.tvTasksName, "field 'tvTasksName'", TextView.class);
    target.tvTasksTitle = Utils.findRequiredViewAsType(source, R.id.tvTasksTitle, "field 'tvTasksTitle'", TextView.class);
    target.tvAdTime = Utils.findRequiredViewAsType(source, R.id.tvAdTime, "field 'tvAdTime'", TextView.class);
    target.llPingJia = Utils.findRequiredViewAsType(source, R.id.llPingJia, "field 'llPingJia'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvMoneyType = Utils.findRequiredViewAsType(source, R.id.tvMoneyType, "field 'tvMoneyType'", TextView.class);
    target.llPayMoney = Utils.findRequiredViewAsType(source, R.id.llPayMoney, "field 'llPayMoney'", LinearLayout.class);
  }

  /**
   * Drops the widget references so the fragment stops holding the view hierarchy once its views
   * are gone; subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field itself is cleared before the target's fields are nulled.
    YanShouFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's list; any field bound above must also be nulled here.
    target.tvPay = null;
    target.tvHaoPing = null;
    target.tvChaPing = null;
    target.ratingBarZL = null;
    target.ratingBarSD = null;
    target.ratingBarTD = null;
    target.ratingBarXL = null;
    target.gvPic = null;
    target.tvOfferMoney = null;
    target.tvLeiJiMoney = null;
    target.tvTypes = null;
    target.tvNowMoney = null;
    target.ivFuWuIcon = null;
    target.tvFuWuName = null;
    target.tvTasksName = null;
    target.tvTasksTitle = null;
    target.tvAdTime = null;
    target.llPingJia = null;
    target.etContent = null;
    target.tvMoneyType = null;
    target.llPayMoney = null;
  }
}
