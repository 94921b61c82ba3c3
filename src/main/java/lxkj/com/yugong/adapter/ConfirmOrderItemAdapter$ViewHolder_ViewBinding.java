/*
 * Binds the nine view fields of ConfirmOrderItemAdapter.ViewHolder to views found by id inside a
 * row, and clears them again on unbind. Each lookup in the constructor goes through
 * Utils.findRequiredViewAsType, which fails with an error naming the field when an id is missing
 * or the view has the wrong type. unbind works only once per binding; a second call throws
 * IllegalStateException because target is already null.
 */
package lxkj.com.yugong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class ConfirmOrderItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConfirmOrderItemAdapter.ViewHolder target;

  @UiThread
  public ConfirmOrderItemAdapter$ViewHolder_ViewBinding(ConfirmOrderItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is independent, so their order does not matter. The first missing or mistyped
    // view stops the constructor with an exception and leaves the later fields unset.
    target.ivClassify = Utils.findRequiredViewAsType(source, R.id.ivClassify, "field 'ivClassify'", ImageView.class);
    target.tvClassifyName = Utils.findRequiredViewAsType(source, R.id.tvClassifyName, "field 'tvClassifyName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.tvMaterialMoney = Utils.findRequiredViewAsType(source, R.id.tvMaterialMoney, "field 'tvMaterialMoney'", TextView.class);
    target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tvPicNum, "field 'tvPicNum'", TextView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tvUpload, "field 'tvUpload'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.etDes, "field 'etDes'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which marks this binding as spent so that any further
    // unbind call hits the check above.
    this.target = null;

    target.ivClassify = null;
    target.tvClassifyName = null;
    target.tvMoney = null;
    target.ivDelete = null;
    target.tvMaterialMoney = null;
    target.tvPicNum = null;
    target.tvUpload = null;
    target.tvHint = null;
    target.etDes = null;
  }
}
