/*
 * Binds VerifyCenterFra's 23 view fields to the views of its inflated layout and wires ten of them
 * to the fragment's single onViewClicked(View) handler. Each click passes the tapped view, so the
 * handler must tell sources apart by that argument. unbind nulls every target field, then detaches
 * the ten listeners through the view references kept here. It may run only once per instance.
 */
package lxkj.com.yugong.ui.fragment._function;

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

public class VerifyCenterFra_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private VerifyCenterFra target;

  /**
   * Each of the ten fields like this one holds a clickable view so unbind can remove its listener
   * without going through the target. Views without a click handler need no such field.
   */
  private View view2131296353;

  private View view2131296340;

  private View view2131296645;

  private View view2131296643;

  private View view2131296644;

  private View view2131296761;

  private View view2131296639;

  private View view2131296743;

  private View view2131297233;

  private View view2131296345;

  /**
   * Must run on the UI thread against the inflated layout. Every lookup is required, so a missing
   * id or a mismatched type throws with the field name, and fields assigned before the failure
   * stay set.
   */
  @UiThread
  public VerifyCenterFra_ViewBinding(final VerifyCenterFra target, View source) {
    this.target = target;

    View view;
    // Every clickable view, this one included, forwards the tapped view to the same
    // target.onViewClicked(View). The debouncing listener guards against taps repeated in quick
    // succession.
    view = Utils.findRequiredView(source, R.id.bt_personal, "field 'btPersonal' and method 'onViewClicked'");
    target.btPersonal = Utils.castView(view, R.id.bt_personal, "field 'btPersonal'", Button.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The enterprise button uses the same pattern and the same handler as the personal button, so
    // the handler's view argument is the only way to tell them apart.
    view = Utils.findRequiredView(source, R.id.bt_enterprise, "field 'btEnterprise' and method 'onViewClicked'");
    target.btEnterprise = Utils.castView(view, R.id.bt_enterprise, "field 'btEnterprise'", Button.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name and id inputs are plain bindings with no listener, so they get no matching view
    // field here.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    // The three id-card images each get their own listener, and the handler learns which was
    // tapped from the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_idCardUp, "field 'ivIdCardUp' and method 'onViewClicked'");
    target.ivIdCardUp = Utils.castView(view, R.id.iv_idCardUp, "field 'ivIdCardUp'", ImageView.class);
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idCardDown, "field 'ivIdCardDown' and method 'onViewClicked'");
    target.ivIdCardDown = Utils.castView(view, R.id.iv_idCardDown, "field 'ivIdCardDown'", ImageView.class);
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idCardHand, "field 'ivIdCardHand' and method 'onViewClicked'");
    target.ivIdCardHand = Utils.castView(view, R.id.iv_idCardHand, "field 'ivIdCardHand'", ImageView.class);
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPersonal = Utils.findRequiredViewAsType(source, R.id.ll_personal, "field 'llPersonal'", LinearLayout.class);
    // The enterprise inputs and the class label have no listener. Taps for the class choice reach
    // the handler through the llEnterpriseClazz row bound next.
    target.etEnterpriseName = Utils.findRequiredViewAsType(source, R.id.et_enterpriseName, "field 'etEnterpriseName'", EditText.class);
    target.etEnterpriseNameID = Utils.findRequiredViewAsType(source, R.id.et_enterpriseNameID, "field 'etEnterpriseNameID'", EditText.class);
    target.etEnterprisePerson = Utils.findRequiredViewAsType(source, R.id.et_enterprisePerson, "field 'etEnterprisePerson'", EditText.class);
    target.etEnterprisePersonID = Utils.findRequiredViewAsType(source, R.id.et_enterprisePersonID, "field 'etEnterprisePersonID'", EditText.class);
    target.etEnterpriseAccount = Utils.findRequiredViewAsType(source, R.id.et_enterpriseAccount, "field 'etEnterpriseAccount'", EditText.class);
    target.tvEnterpriseClazz = Utils.findRequiredViewAsType(source, R.id.tv_enterpriseClazz, "field 'tvEnterpriseClazz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_enterpriseClazz, "field 'llEnterpriseClazz' and method 'onViewClicked'");
    target.llEnterpriseClazz = Utils.castView(view, R.id.ll_enterpriseClazz, "field 'llEnterpriseClazz'", LinearLayout.class);
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_enterpriseVerify, "field 'ivEnterpriseVerify' and method 'onViewClicked'");
    target.ivEnterpriseVerify = Utils.castView(view, R.id.iv_enterpriseVerify, "field 'ivEnterpriseVerify'", ImageView.class);
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEnterprise = Utils.findRequiredViewAsType(source, R.id.ll_enterprise, "field 'llEnterprise'", LinearLayout.class);
    // This svContent belongs to VerifyCenterFra; each binding class writes only to its own target
    // type, even where field names match VIPCenterFra.
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    target.ivAgreement = Utils.findRequiredViewAsType(source, R.id.iv_agreement, "field 'ivAgreement'", ImageView.class);
    // For the agreement, the row and the text forward clicks while ivAgreement has no listener of
    // its own.
    view = Utils.findRequiredView(source, R.id.ll_agreement, "field 'llAgreement' and method 'onViewClicked'");
    target.llAgreement = Utils.castView(view, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    view2131296743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view2131297233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The hand-in button is the last clickable view and shares the same handler.
    view = Utils.findRequiredView(source, R.id.bt_handIn, "field 'btHandIn' and method 'onViewClicked'");
    target.btHandIn = Utils.castView(view, R.id.bt_handIn, "field 'btHandIn'", Button.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivSelectClazz is bound without a listener, so unbind only nulls it.
    target.ivSelectClazz = Utils.findRequiredViewAsType(source, R.id.iv_selectClazz, "field 'ivSelectClazz'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws IllegalStateException on a second call, because the first call nulled target.
    VerifyCenterFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 23 target fields are cleared so the fragment keeps no references to views from this
    // layout.
    target.btPersonal = null;
    target.btEnterprise = null;
    target.etName = null;
    target.etId = null;
    target.ivIdCardUp = null;
    target.ivIdCardDown = null;
    target.ivIdCardHand = null;
    target.llPersonal = null;
    target.etEnterpriseName = null;
    target.etEnterpriseNameID = null;
    target.etEnterprisePerson = null;
    target.etEnterprisePersonID = null;
    target.etEnterpriseAccount = null;
    target.tvEnterpriseClazz = null;
    target.llEnterpriseClazz = null;
    target.ivEnterpriseVerify = null;
    target.llEnterprise = null;
    target.svContent = null;
    target.ivAgreement = null;
    target.llAgreement = null;
    target.tvAgreement = null;
    target.btHandIn = null;
    target.ivSelectClazz = null;

    // Each listener is removed through the view kept in this class, since the target's fields are
    // already null by this point.
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
