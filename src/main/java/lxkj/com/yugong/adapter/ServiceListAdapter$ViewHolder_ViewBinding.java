/*
 * Connects the views of one ServiceListAdapter row to the fields of its ViewHolder, and later
 * disconnects them. The constructor looks up each view in the inflated row by id and assigns it,
 * failing if a view is missing or has the wrong type. unbind nulls the same fields and can run
 * only once. ServiceListAdapter.ViewHolder reaches this class through its ButterKnife.bind call,
 * so the fields set here must match the @BindView fields declared there.
 */
package lxkj.com.yugong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;

import lxkj.com.yugong.R;

public class ServiceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceListAdapter.ViewHolder target;

  @UiThread
  public ServiceListAdapter$ViewHolder_ViewBinding(ServiceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view cannot be cast,
    // and the quoted text names the field in that error.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvNumShow = Utils.findRequiredViewAsType(source, R.id.tvNumShow, "field 'tvNumShow'", TextView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.ivReduce, "field 'ivReduce'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.llDoNum = Utils.findRequiredViewAsType(source, R.id.llDoNum, "field 'llDoNum'", LinearLayout.class);
    // Field ivDel is bound to the id iv_del, and ivMessage is looked up as a TextView, matching
    // its declared type.
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", NineGridView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.llImage, "field 'llImage'", LinearLayout.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'ivMessage'", TextView.class);
    target.tvMaterialsMoney = Utils.findRequiredViewAsType(source, R.id.tvMaterialsMoney, "field 'tvMaterialsMoney'", TextView.class);
    target.tvSeeMeterialDetail = Utils.findRequiredViewAsType(source, R.id.tvSeeMeterialDetail, "field 'tvSeeMeterialDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvNumShow = null;
    target.ivReduce = null;
    target.tvNum = null;
    target.ivAdd = null;
    target.llDoNum = null;
    target.ivDel = null;
    target.gvPic = null;
    target.llImage = null;
    target.ivMessage = null;
    target.tvMaterialsMoney = null;
    target.tvSeeMeterialDetail = null;
  }
}
