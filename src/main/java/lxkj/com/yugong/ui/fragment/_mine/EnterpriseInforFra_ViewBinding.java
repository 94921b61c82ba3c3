/*
 * Wires an EnterpriseInforFra instance to its inflated layout with Butterknife: the constructor
 * looks up each view by resource ID inside the given source view and stores it in the fragment's
 * fields. Thirteen row containers also get a click listener that sends every click to the
 * fragment's single onViewClicked method. unbind reverses this by clearing the same 32 fragment
 * fields and removing those listeners. The fragment must call the constructor once the layout
 * exists and call unbind before its views are thrown away.
 */
package lxkj.com.yugong.ui.fragment._mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;
import lxkj.com.yugong.view.MyGridView;

public class EnterpriseInforFra_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, so a null value means the bindings are
   * already cleared.
   */
  private EnterpriseInforFra target;

  /**
   * Each of these thirteen fields keeps a row that was given a listener, so unbind can remove that
   * listener after the fragment's own fields are cleared.
   */
  private View iconClickView;

  private View nicknameClickView;

  private View genderClickView;

  private View birthdayClickView;

  private View cityClickView;

  private View addressClickView;

  private View capitalClickView;

  private View createClickView;

  private View peopleClickView;

  private View webClickView;

  private View typeClickView;

  private View merchantClickView;

  private View verifyClickView;

  /**
   * Must run on the UI thread, because it touches views and sets listeners; source must be the
   * root view that contains every ID looked up below.
   */
  @UiThread
  public EnterpriseInforFra_ViewBinding(final EnterpriseInforFra target, View source) {
    this.target = target;

    // A required lookup throws if the ID is not under source or the view is not of the given
    // class, and the quoted text names the field in that error, so a missing view fails here
    // rather than later as a null.
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    target.llTargetDown = Utils.findRequiredViewAsType(source, R.id.ll_targetDown, "field 'llTargetDown'", LinearLayout.class);
    target.llTargetUp = Utils.findRequiredViewAsType(source, R.id.ll_targetUp, "field 'llTargetUp'", LinearLayout.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // Reused for each clickable row, so the same View object goes to both the fragment field and
    // the matching click-view field.
    View view;
    // Finds the view first without a type check, so the listener can be set on the plain View
    // while castView below checks that it really is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_icon, "field 'llIcon' and method 'onViewClicked'");
    target.llIcon = Utils.castView(view, R.id.ll_icon, "field 'llIcon'", LinearLayout.class);
    // Saved here because unbind cannot rely on target.llIcon to reach this view, as that field is
    // cleared before the listeners are removed.
    iconClickView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so a fast
    // double tap on a row opens its action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every row passes the tapped view itself, so onViewClicked must tell the rows apart by
        // the view's ID; adding a row means adding a case there too.
        target.onViewClicked(clicked);
      }
    });
    // Text fields like this one are display-only: they are bound but get no listener, and only the
    // LinearLayout row around them reacts to taps.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nickname, "field 'llNickname' and method 'onViewClicked'");
    target.llNickname = Utils.castView(view, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
    nicknameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gender, "field 'llGender' and method 'onViewClicked'");
    target.llGender = Utils.castView(view, R.id.ll_gender, "field 'llGender'", LinearLayout.class);
    genderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    birthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    cityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCapital = Utils.findRequiredViewAsType(source, R.id.tv_capital, "field 'tvCapital'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_capital, "field 'llCapital' and method 'onViewClicked'");
    target.llCapital = Utils.castView(view, R.id.ll_capital, "field 'llCapital'", LinearLayout.class);
    capitalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_create, "field 'llCreate' and method 'onViewClicked'");
    target.llCreate = Utils.castView(view, R.id.ll_create, "field 'llCreate'", LinearLayout.class);
    createClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_people, "field 'llPeople' and method 'onViewClicked'");
    target.llPeople = Utils.castView(view, R.id.ll_people, "field 'llPeople'", LinearLayout.class);
    peopleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWeb = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'tvWeb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_web, "field 'llWeb' and method 'onViewClicked'");
    target.llWeb = Utils.castView(view, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
    webClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    typeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMerchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'tvMerchant'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_merchant, "field 'llMerchant' and method 'onViewClicked'");
    target.llMerchant = Utils.castView(view, R.id.ll_merchant, "field 'llMerchant'", LinearLayout.class);
    merchantClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The grid uses the app's own MyGridView class, so the layout must declare this ID with that
    // exact class or the typed lookup throws.
    target.gvContent = Utils.findRequiredViewAsType(source, R.id.gv_content, "field 'gvContent'", MyGridView.class);
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    // The verify row is wired like the other rows, and its tap also reaches onViewClicked, with
    // this view as the argument.
    view = Utils.findRequiredView(source, R.id.ll_verify, "field 'llVerify' and method 'onViewClicked'");
    target.llVerify = Utils.castView(view, R.id.ll_verify, "field 'llVerify'", LinearLayout.class);
    verifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound last and without a listener; unbind clears it along with the other 31 view fields.
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must call this version, or the fields
   * and listeners stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    EnterpriseInforFra target = this.target;
    // A second call to unbind throws instead of doing nothing, so the owner must call it exactly
    // once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a repeat call still hits the
    // check above.
    this.target = null;

    // Setting every view field to null lets the fragment object outlive its view hierarchy without
    // holding those views in memory.
    target.svContent = null;
    target.llTargetDown = null;
    target.llTargetUp = null;
    target.ivTag = null;
    target.ivIcon = null;
    target.llIcon = null;
    target.tvNickname = null;
    target.llNickname = null;
    target.tvGender = null;
    target.llGender = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.tvCity = null;
    target.llCity = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvCapital = null;
    target.llCapital = null;
    target.tvCreate = null;
    target.llCreate = null;
    target.tvPeople = null;
    target.llPeople = null;
    target.tvWeb = null;
    target.llWeb = null;
    target.tvType = null;
    target.llType = null;
    target.tvMerchant = null;
    target.llMerchant = null;
    target.gvContent = null;
    target.tvVerify = null;
    target.llVerify = null;
    target.tvTarget = null;

    // Removing the listener drops the anonymous listener object, which keeps a reference to the
    // fragment, so the view no longer holds the fragment in memory.
    iconClickView.setOnClickListener(null);
    iconClickView = null;
    nicknameClickView.setOnClickListener(null);
    nicknameClickView = null;
    genderClickView.setOnClickListener(null);
    genderClickView = null;
    birthdayClickView.setOnClickListener(null);
    birthdayClickView = null;
    cityClickView.setOnClickListener(null);
    cityClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    capitalClickView.setOnClickListener(null);
    capitalClickView = null;
    createClickView.setOnClickListener(null);
    createClickView = null;
    peopleClickView.setOnClickListener(null);
    peopleClickView = null;
    webClickView.setOnClickListener(null);
    webClickView = null;
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    merchantClickView.setOnClickListener(null);
    merchantClickView = null;
    verifyClickView.setOnClickListener(null);
    // After this, every field in this binding is null, and the object cannot be bound again.
    verifyClickView = null;
  }
}
