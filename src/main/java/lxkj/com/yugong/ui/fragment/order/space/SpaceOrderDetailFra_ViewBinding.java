/*
 * Connects the detail fragment's view fields to the views in an inflated layout, and later
 * releases them. The constructor looks up eleven views by id in the given root, ten text views and
 * one nine-image grid, and stores each in the matching fragment field. unbind then drops the link
 * and clears every field, so the constructor must run first and unbind may run only once.
 */
package lxkj.com.yugong.ui.fragment.order.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;

import lxkj.com.yugong.R;

public class SpaceOrderDetailFra_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null here marks the bindings as already cleared.
   */
  private SpaceOrderDetailFra target;

  @UiThread
  public SpaceOrderDetailFra_ViewBinding(SpaceOrderDetailFra target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's helper throws if the id is absent from source or the
    // view is not of the given class, and the quoted field name goes into that error message.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvInfoType = Utils.findRequiredViewAsType(source, R.id.tvInfoType, "field 'tvInfoType'", TextView.class);
    target.tvSeeInfoType = Utils.findRequiredViewAsType(source, R.id.tvSeeInfoType, "field 'tvSeeInfoType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvClassifyName = Utils.findRequiredViewAsType(source, R.id.tvClassifyName, "field 'tvClassifyName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvOfferMoney = Utils.findRequiredViewAsType(source, R.id.tvOfferMoney, "field 'tvOfferMoney'", TextView.class);
    target.tvSpaceContent = Utils.findRequiredViewAsType(source, R.id.tvSpaceContent, "field 'tvSpaceContent'", TextView.class);
    target.gvSpaceImage = Utils.findRequiredViewAsType(source, R.id.gvSpaceImage, "field 'gvSpaceImage'", NineGridView.class);
    target.tvAdTime = Utils.findRequiredViewAsType(source, R.id.tvAdTime, "field 'tvAdTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before any view is cleared, so a second unbind
    // call hits the null check and throws rather than clearing again.
    SpaceOrderDetailFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvInfoType = null;
    target.tvSeeInfoType = null;
    target.tvName = null;
    target.tvClassifyName = null;
    target.tvTitle = null;
    target.tvOfferMoney = null;
    target.tvSpaceContent = null;
    target.gvSpaceImage = null;
    target.tvAdTime = null;
    target.tvEndTime = null;
  }
}
