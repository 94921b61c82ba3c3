/*
 * Binds the withdraw form's views into the fields of WithdrawMoneyFra and sends taps on three of
 * them (the withdraw-type row, the bank-card row and the submit button) to its one
 * onViewClicked(View) method. The constructor looks up each view in source by id and fails at once
 * if any is missing or of the wrong type. The three clickable views are also kept here, so that
 * unbind can detach their listeners. unbind may run only once: it clears the fragment's fields and
 * this object's target together.
 */
package lxkj.com.yugong.ui.fragment._wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class WithdrawMoneyFra_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind call fail.
   */
  private WithdrawMoneyFra target;

  /**
   * This field and the two below it are kept only so that unbind can remove the click listeners it
   * set.
   */
  private View view2131296814;

  private View view2131296749;

  private View view2131296345;

  @UiThread
  public WithdrawMoneyFra_ViewBinding(final WithdrawMoneyFra target, View source) {
    this.target = target;

    View view;
    // Throws if sv_content is absent from source or is not a ScrollView; the quoted text names the
    // field in that error.
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    // Looked up as a plain View first, so the same instance can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_withdrawClazz, "field 'llWithdrawClazz' and method 'onViewClicked'");
    target.llWithdrawClazz = Utils.castView(view, R.id.ll_withdrawClazz, "field 'llWithdrawClazz'", LinearLayout.class);
    view2131296814 = view;
    // The debouncing listener stops rapid repeated taps from each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so onViewClicked can tell the three clickable views apart; all
        // three listeners share this one method.
        target.onViewClicked(p0);
      }
    });
    target.tvWithdrawClazz = Utils.findRequiredViewAsType(source, R.id.tv_withdrawClazz, "field 'tvWithdrawClazz'", TextView.class);
    target.ivSelectClazz = Utils.findRequiredViewAsType(source, R.id.iv_selectClazz, "field 'ivSelectClazz'", ImageView.class);
    target.llALiAccount = Utils.findRequiredViewAsType(source, R.id.ll_aLiAccount, "field 'llALiAccount'", LinearLayout.class);
    target.etALiAccount = Utils.findRequiredViewAsType(source, R.id.et_aLiAccount, "field 'etALiAccount'", EditText.class);
    target.llALiName = Utils.findRequiredViewAsType(source, R.id.ll_aLiName, "field 'llALiName'", LinearLayout.class);
    target.etALiName = Utils.findRequiredViewAsType(source, R.id.et_aLiName, "field 'etALiName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_cardBank, "field 'llCardBank' and method 'onViewClicked'");
    target.llCardBank = Utils.castView(view, R.id.ll_cardBank, "field 'llCardBank'", LinearLayout.class);
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSelectCardBank = Utils.findRequiredViewAsType(source, R.id.ll_selectCardBank, "field 'llSelectCardBank'", LinearLayout.class);
    target.tvCardBank = Utils.findRequiredViewAsType(source, R.id.tv_cardBank, "field 'tvCardBank'", TextView.class);
    target.ivSelectCardBank = Utils.findRequiredViewAsType(source, R.id.iv_selectCardBank, "field 'ivSelectCardBank'", ImageView.class);
    target.llCardAccount = Utils.findRequiredViewAsType(source, R.id.ll_cardAccount, "field 'llCardAccount'", LinearLayout.class);
    target.etCardAccount = Utils.findRequiredViewAsType(source, R.id.et_cardAccount, "field 'etCardAccount'", EditText.class);
    target.llCardName = Utils.findRequiredViewAsType(source, R.id.ll_cardName, "field 'llCardName'", LinearLayout.class);
    target.etCardName = Utils.findRequiredViewAsType(source, R.id.et_cardName, "field 'etCardName'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    // The submit button takes the same shared onViewClicked path as the two rows above.
    view = Utils.findRequiredView(source, R.id.bt_handIn, "field 'btHandIn' and method 'onViewClicked'");
    target.btHandIn = Utils.castView(view, R.id.bt_handIn, "field 'btHandIn'", Button.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawMoneyFra target = this.target;
    // A second call fails here, so fields of a fragment that may since have been bound again are
    // not nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the views it no longer shows.
    target.svContent = null;
    target.llWithdrawClazz = null;
    target.tvWithdrawClazz = null;
    target.ivSelectClazz = null;
    target.llALiAccount = null;
    target.etALiAccount = null;
    target.llALiName = null;
    target.etALiName = null;
    target.llCardBank = null;
    target.llSelectCardBank = null;
    target.tvCardBank = null;
    target.ivSelectCardBank = null;
    target.llCardAccount = null;
    target.etCardAccount = null;
    target.llCardName = null;
    target.etCardName = null;
    target.etMoney = null;
    target.etNote = null;
    target.btHandIn = null;

    // Listeners are removed before the fields are nulled; in the reverse order this would throw
    // NullPointerException.
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
