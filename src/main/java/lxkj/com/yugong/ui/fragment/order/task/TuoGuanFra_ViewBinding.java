/*
 * Wires a TuoGuanFra instance to its layout: the constructor looks up each view by resource id and
 * stores it into the matching field of the target, and unbind() later drops all of those
 * references. The fields form a shared set (tvPay, tvOfferMoney, tvMoneyType) plus three groups
 * suffixed Type1, Type2 and Type3. Groups 1 and 3 bind the same kinds of views, while group 2 has
 * only its icon, container, amount text and two edit fields. The binding must be built from a view
 * hierarchy containing every listed id before the fragment reads these fields, and unbind() may
 * run only once afterwards.
 */
package lxkj.com.yugong.ui.fragment.order.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class TuoGuanFra_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind(); a null value marks the bindings as
   * already cleared.
   */
  private TuoGuanFra target;

  @UiThread
  public TuoGuanFra_ViewBinding(TuoGuanFra target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws an IllegalStateException quoting the
    // given field description when the id is absent from source or the view is not of the
    // requested class. A layout edit that removes or retypes one of these views therefore fails
    // here at bind time rather than later with a null field.
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.tvOfferMoney = Utils.findRequiredViewAsType(source, R.id.tvOfferMoney, "field 'tvOfferMoney'", TextView.class);
    target.ivType1 = Utils.findRequiredViewAsType(source, R.id.ivType1, "field 'ivType1'", ImageView.class);
    target.llType1 = Utils.findRequiredViewAsType(source, R.id.llType1, "field 'llType1'", LinearLayout.class);
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tvMoney1, "field 'tvMoney1'", TextView.class);
    target.ivReduceType1 = Utils.findRequiredViewAsType(source, R.id.ivReduceType1, "field 'ivReduceType1'", ImageView.class);
    target.tvTimesType1 = Utils.findRequiredViewAsType(source, R.id.tvTimesType1, "field 'tvTimesType1'", TextView.class);
    target.ivAddType1 = Utils.findRequiredViewAsType(source, R.id.ivAddType1, "field 'ivAddType1'", ImageView.class);
    target.et1Type1 = Utils.findRequiredViewAsType(source, R.id.et1Type1, "field 'et1Type1'", EditText.class);
    target.et2Type1 = Utils.findRequiredViewAsType(source, R.id.et2Type1, "field 'et2Type1'", EditText.class);
    target.et3Type1 = Utils.findRequiredViewAsType(source, R.id.et3Type1, "field 'et3Type1'", EditText.class);
    target.et4Type1 = Utils.findRequiredViewAsType(source, R.id.et4Type1, "field 'et4Type1'", EditText.class);
    target.et5Type1 = Utils.findRequiredViewAsType(source, R.id.et5Type1, "field 'et5Type1'", EditText.class);
    target.llInput2Type1 = Utils.findRequiredViewAsType(source, R.id.llInput2Type1, "field 'llInput2Type1'", LinearLayout.class);
    target.ivType2 = Utils.findRequiredViewAsType(source, R.id.ivType2, "field 'ivType2'", ImageView.class);
    target.llType2 = Utils.findRequiredViewAsType(source, R.id.llType2, "field 'llType2'", LinearLayout.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tvMoney2, "field 'tvMoney2'", TextView.class);
    target.et1Type2 = Utils.findRequiredViewAsType(source, R.id.et1Type2, "field 'et1Type2'", EditText.class);
    target.et2Type2 = Utils.findRequiredViewAsType(source, R.id.et2Type2, "field 'et2Type2'", EditText.class);
    target.ivType3 = Utils.findRequiredViewAsType(source, R.id.ivType3, "field 'ivType3'", ImageView.class);
    target.llType3 = Utils.findRequiredViewAsType(source, R.id.llType3, "field 'llType3'", LinearLayout.class);
    target.tvMoney3 = Utils.findRequiredViewAsType(source, R.id.tvMoney3, "field 'tvMoney3'", TextView.class);
    target.ivReduceType3 = Utils.findRequiredViewAsType(source, R.id.ivReduceType3, "field 'ivReduceType3'", ImageView.class);
    target.tvTimesType3 = Utils.findRequiredViewAsType(source, R.id.tvTimesType3, "field 'tvTimesType3'", TextView.class);
    target.ivAddType3 = Utils.findRequiredViewAsType(source, R.id.ivAddType3, "field 'ivAddType3'", ImageView.class);
    target.et1Type3 = Utils.findRequiredViewAsType(source, R.id.et1Type3, "field 'et1Type3'", EditText.class);
    target.et2Type3 = Utils.findRequiredViewAsType(source, R.id.et2Type3, "field 'et2Type3'", EditText.class);
    target.et3Type3 = Utils.findRequiredViewAsType(source, R.id.et3Type3, "field 'et3Type3'", EditText.class);
    target.et4Type3 = Utils.findRequiredViewAsType(source, R.id.et4Type3, "field 'et4Type3'", EditText.class);
    target.et5Type3 = Utils.findRequiredViewAsType(source, R.id.et5Type3, "field 'et5Type3'", EditText.class);
    target.llInput2Type3 = Utils.findRequiredViewAsType(source, R.id.llInput2Type3, "field 'llInput2Type3'", LinearLayout.class);
    target.tvMoneyType = Utils.findRequiredViewAsType(source, R.id.tvMoneyType, "field 'tvMoneyType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuoGuanFra target = this.target;
    // Copying target into a local and nulling this.target before clearing the fields makes a
    // second unbind() reach this check and throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the released views be garbage-collected while the fragment object
    // lives on; fragment code touching these fields after unbind() sees null.
    target.tvPay = null;
    target.tvOfferMoney = null;
    target.ivType1 = null;
    target.llType1 = null;
    target.tvMoney1 = null;
    target.ivReduceType1 = null;
    target.tvTimesType1 = null;
    target.ivAddType1 = null;
    target.et1Type1 = null;
    target.et2Type1 = null;
    target.et3Type1 = null;
    target.et4Type1 = null;
    target.et5Type1 = null;
    target.llInput2Type1 = null;
    target.ivType2 = null;
    target.llType2 = null;
    target.tvMoney2 = null;
    target.et1Type2 = null;
    target.et2Type2 = null;
    target.ivType3 = null;
    target.llType3 = null;
    target.tvMoney3 = null;
    target.ivReduceType3 = null;
    target.tvTimesType3 = null;
    target.ivAddType3 = null;
    target.et1Type3 = null;
    target.et2Type3 = null;
    target.et3Type3 = null;
    target.et4Type3 = null;
    target.et5Type3 = null;
    target.llInput2Type3 = null;
    target.tvMoneyType = null;
  }
}
