/*
 * Shows an order's amount and the stored balance, lets the user pick balance, WeChat or Alipay
 * payment, and submits the payment. The order number, amount and pay-password flag are read from
 * the host activity's intent extras when the view is created. The chosen method lives in
 * currentPayType, and enablePay lets the pay button work only once both an amount and a method are
 * set. Balance payment asks for the pay password in a popup and posts it hashed to the server. The
 * two app channels go through BeeCloud, whose callback, handler and progress dialog initBeecloud
 * builds only once READ_PHONE_STATE is granted, and an EventBus subscription keeps the
 * pay-password flag current.
 */
package lxkj.com.yugong.ui.fragment._pay;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment._setting.CheckPhoneFra;
import lxkj.com.yugong.utils.Md5;
import lxkj.com.yugong.utils.SharePrefUtil;
import lxkj.com.yugong.view.ConfirmTextView;
import lxkj.com.yugong.view.InputPayPasswordView;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayFra extends TitleFragment {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.iv_balancePay)
    ImageView ivBalancePay;
    @BindView(R.id.ll_balancePay)
    LinearLayout llBalancePay;
    @BindView(R.id.iv_weiXinPay)
    ImageView ivWeiXinPay;
    @BindView(R.id.ll_weiXinPay)
    LinearLayout llWeiXinPay;
    @BindView(R.id.iv_aLiPay)
    ImageView ivALiPay;
    @BindView(R.id.ll_aLiPay)
    LinearLayout llALiPay;
    @BindView(R.id.bt_pay)
    Button btPay;
    Unbinder unbinder;


    private static final int SET_PASSWORD_PAY = 0;
    /**
     * Marker stored in currentPayType when the balance can't cover the amount; unlike the three
     * TYPE_PAY values it selects no branch in pay().
     */
    private static final int BALANCE_NOT_ENOUGH = -1;
    private static final int TYPE_PAY_BALANCE = 1000;
    private static final int TYPE_PAY_WEIXIN = 1001;
    private static final int TYPE_PAY_ALI = 1002;
    /**
     * Starts at 0, which equals none of the TYPE_PAY constants, so no method counts as selected
     * until a row is tapped.
     */
    private int currentPayType;
    /**
     * isMoneyAdded and isMethodAddd are the two conditions that enablePay combines to enable
     * btPay.
     */
    private boolean isMoneyAdded;
    private boolean isMethodAddd;
    /**
     * Decides whether balance payment opens the password popup or offers to go to password setup;
     * it starts from the "ispayword" extra and onEvent can change it later.
     */
    private boolean isPayPasswordAdded;
    private String ordernum;
    private String money;
    /**
     * Kept in a field so the popup's own onFinish callback can dismiss it.
     */
    private BasePopupView inputPayPasswordPopupView;

    /**
     * bcCallback, loadingDialog and mHandler are all created inside initBeecloud; a null
     * loadingDialog is what pay() takes to mean the channels are not set up yet.
     */
    private BCCallback bcCallback;
    private ProgressDialog loadingDialog;
    /**
     * Written by bcCallback just before it sends a message, then read by mHandler when it shows
     * the toast.
     */
    private String toastMsg;
    private Handler mHandler;
    /**
     * Lets onRequestPermissionsResult recognise the answer to the request made in initBeecloud.
     */
    private static final int REQUEST_PERMISSIONS_PAY = 2000;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_pay, container, false);
        // Binding must come before initView, because getPayFormLocal writes into tvMoney and
        // tvBalance and enablePay touches btPay.
        unbinder = ButterKnife.bind(this,rootView);

        initView();

        return rootView;
    }

    @Override
    public String getTitleName() {
        return "付款";
    }

    private void initView() {
        // onCreateView can run again for the same fragment instance while the registration from
        // the first run is still live. EventBus throws if an already registered subscriber is
        // registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setListener();
        getPayData();
    }

    private void setListener() {

    }


    /**
     * Local data is loaded first because it fills the bound views and may enable the pay button;
     * getPayFormServer has an empty body.
     */
    private void getPayData() {
        getPayFormLocal();
        getPayFormServer();

        initBeecloud();
    }

    /**
     * 初始化Beecloud
     */
    private void initBeecloud() {
        // The permission check comes first. When the permission is missing, only a request is
        // made, and onRequestPermissionsResult calls this method again once everything is granted.
        int hasReadPhonePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE);
        if (hasReadPhonePermission == PackageManager.PERMISSION_GRANTED) {

            // A Handler built without a Looper binds to the looper of the thread that creates it.
            // Because done() posts here, the toast and the navigation run on that thread.
            mHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    Toast.makeText(getContext(), toastMsg, Toast.LENGTH_SHORT).show();
                    // what == 1 is the success case and opens PaySuccessFra. Every other value
                    // re-enables btPay so the user can try again, and the null check covers a view
                    // that has already been unbound.
                    if (msg.what != 1) {
                        if (btPay != null) {
                            btPay.setEnabled(true);
                        }
                    } else {//支付成功
                        Toast.makeText(getContext(), "支付成功！", Toast.LENGTH_SHORT).show();
                        ActivitySwitcher.startFragment(getActivity(), PaySuccessFra.class);
                    }
                    return true;
                }
            });

            /**
             * 创建一个异步请求回调
             */
            bcCallback = new BCCallback() {
                /**
                 * 实现异步请求回调方法
                 */
                @Override
                public void done(final BCResult bcResult) {
                    final BCPayResult bcPayResult = (BCPayResult) bcResult;

                    // Closes the dialog that payByALi or payByWeiXin showed before starting the
                    // request.
                    loadingDialog.dismiss();

                    /**
                     * 根据不同的支付结果状态设置提示信息
                     * 状态有: 成功、取消、失败、未知
                     */
                    String result = bcPayResult.getResult();

                    // what starts at 2, and only a "SUCCESS" result changes it to 1, so cancel,
                    // fail, unknown and unexpected results all take the retry path in the handler.
                    Message m = mHandler.obtainMessage();
                    m.what = 2;
                    if (result.equals("SUCCESS")) {
                        m.what = 1;
                        toastMsg = "用户支付成功";
                    } else if (result.equals("CANCEL")) {
                        toastMsg = "用户取消支付";
                    } else if (result.equals("FAIL")) {
                        // A FAIL carrying error code -12 gets its own fixed message. Any other
                        // FAIL shows the code, the message and the detail, joined by " # ".
                        if (bcPayResult.getErrCode() == -12) {
                            toastMsg = "您尚未安装支付宝";
                        } else {
                            toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() +
                                    " # " + bcPayResult.getErrMsg() +
                                    " # " + bcPayResult.getDetailInfo();
                        }

                        // This check runs after the two messages above and replaces either of them
                        // when the error message and the detail prefix both match.
                        if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET")
                                && bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                            toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，" +
                                    "给您带来的不便，敬请谅解";
                        }

                        Log.e("error", toastMsg);
                    } else if (result.equals("UNKNOWN")) {
                        toastMsg = "订单状态未知";
                    } else {
                        toastMsg = "invalid return";
                    }
                    // toastMsg is assigned on every branch before this send, so the handler never
                    // shows text left over from an earlier result.
                    mHandler.sendMessage(m);
                }
            };

            /**
             * 设置APPID和APP SECRET并且初始化微信支付
             * 如果使用微信支付,初始化微信SDK,即注册微信AppID,在这一步注册
             */
            BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");
            // A non-null return is taken as an initialisation error and shown to the user, but the
            // rest of the setup still runs.
            String errMsg = BCPay.initWechatPay(getContext(), "YOUR_WECHAT_APP_ID");
            if (errMsg != null) {
                Toast.makeText(getContext(), "微信初始化失败！" + errMsg, Toast.LENGTH_SHORT).show();
            }

            // The dialog is created last. pay() uses a non-null loadingDialog as its sign that
            // this branch has finished.
            loadingDialog = new ProgressDialog(getContext());
            loadingDialog.setMessage("处理中，请稍候...");
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCancelable(true);
        } else {
            // The rationale check runs right after the request. When it returns true, a long toast
            // explains that the permission is needed before any payment.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSIONS_PAY);
            //如果用户首次拒绝了授权，则该方法将会返回true
            boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_PHONE_STATE);
            if (shouldShowRequestPermissionRationale) {
                Toast.makeText(getContext(), "授予相关权限，方可进行支付", Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSIONS_PAY) {
            // Starts true only when there is at least one result, then ANDs in each entry. For
            // example, [GRANTED, DENIED] goes true, true, false, while an empty array stays false.
            boolean isAllPermissionsGranted = grantResults.length > 0;
            for (int permissionResult : grantResults) {
                boolean hasGranted = isAllPermissionsGranted && permissionResult == PackageManager.PERMISSION_GRANTED;
                isAllPermissionsGranted = hasGranted;
            }

            if (isAllPermissionsGranted) {//所有权限申请通过
                initBeecloud();
            } else {//存在未授权的权限
                Toast.makeText(getContext(), "授予权限方可进行支付", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void getPayFormLocal() {

        // Reads the host activity's intent, not the fragment's arguments. Without extras, ordernum
        // and money stay null and the pay flag stays false.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            ordernum = bundle.getString("ordernum", null);

            money = bundle.getString("price", null);
            // Only a non-empty price is shown and marks the amount as added, so a missing price
            // keeps btPay disabled.
            if (!TextUtils.isEmpty(money)) {
                tvMoney.setText(money);

                isMoneyAdded = true;
                enablePay();
            }
            isPayPasswordAdded = bundle.getBoolean("ispayword", false);
        }

        // The balance comes from shared preferences under "balance" and is shown as stored. When
        // it is missing, tvBalance keeps its layout text.
        String balance = SharePrefUtil.getString(getContext(), "balance", null);

        if (!TextUtils.isEmpty(balance)) {
            tvBalance.setText(balance);
        }
    }

    private void getPayFormServer() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so btPay is null from here on; the async callbacks check
        // for that.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_balancePay, R.id.ll_weiXinPay, R.id.ll_aLiPay, R.id.bt_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_balancePay://使用余额支付
                // Tapping the row that is already selected does nothing. Balance is checked on
                // each tap: money "50.00" with balance "50" passes because equal amounts count as
                // enough. Both texts must parse as numbers.
                if (currentPayType != TYPE_PAY_BALANCE) {
                    String money = tvMoney.getText().toString();
                    String balance = tvBalance.getText().toString();
                    // After balanceNotEnough sets currentPayType to BALANCE_NOT_ENOUGH, tapping
                    // this row again repeats the check.
                    if (!TextUtils.isEmpty(money) && !TextUtils.isEmpty(balance)) {
                        if (Double.parseDouble(money) <= Double.parseDouble(balance)) {
                            balancePay();
                        } else {
                            balanceNotEnough();
                        }
                    }
                }
                break;
            case R.id.ll_weiXinPay://使用微信支付
                if (currentPayType != TYPE_PAY_WEIXIN) {
                    weiXinPay();
                }
                break;
            case R.id.ll_aLiPay://使用支付宝支付
                if (currentPayType != TYPE_PAY_ALI) {
                    aLiPay();
                }
                break;

            case R.id.bt_pay://立即支付
                pay();
                break;
        }
    }

    private void pay() {
        // Disabling first stops a second tap from submitting twice. Each path turns the button
        // back on when a popup closes or a request fails.
        btPay.setEnabled(false);
        // If a third-party method is chosen before initBeecloud completed (for example, the
        // permission was denied), the button is re-enabled and setup is retried. The user then has
        // to tap pay again.
        if ((currentPayType == TYPE_PAY_WEIXIN || currentPayType == TYPE_PAY_ALI) && loadingDialog == null) {
            btPay.setEnabled(true);
            initBeecloud();
            return;
        }
        switch (currentPayType) {
            case TYPE_PAY_BALANCE://余额支付

                payByBalance();
                break;
            case TYPE_PAY_WEIXIN://微信支付

                payByWeiXin();
                break;
            case TYPE_PAY_ALI://支付宝支付

                payByALi();
                break;
        }
    }

    /**
     * 余额支付
     */
    private void payByBalance() {
        // With a pay password, the password popup opens. Without one, a confirm dialog offers to
        // open CheckPhoneFra with intentType 1.
        if (isPayPasswordAdded) {
            enterPayPassword();
        } else {
            showText("温馨提示", "尚未设置支付密码，立即前往设置", new ConfirmTextView.Callback() {
                @Override
                public void onConfirm() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intentType", 1);
                    ActivitySwitcher.startFragment(getActivity(), CheckPhoneFra.class, bundle);
                }

                @Override
                public void onCancel() {

                }
            }, new XPopupCallback() {
                @Override
                public void onCreated() {

                }

                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {
                    // Closing the dialog re-enables the pay button whether the user confirmed or
                    // cancelled.
                    if (btPay != null) {
                        btPay.setEnabled(true);
                    }
                }

                @Override
                public boolean onBackPressed() {
                    return false;
                }
            });
        }
    }

    /**
     * 输入支付密码
     */
    private void enterPayPassword() {

        // The amount shown in the popup is formatted as "0.00", so "12.5" shows as "12.50" and an
        // empty money shows "0.00". The popup can be closed by an outside touch or by back.
        inputPayPasswordPopupView = new XPopup.Builder(getContext())
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .hasShadowBg(true)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onCreated() {

                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {

                        // Hides the soft keyboard that password entry may have left open.
                        View view = getActivity().getCurrentFocus();
                        if (view != null) {
                            ((InputMethodManager) (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)))
                                    .hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }

                        // Runs on every dismissal. The dismiss in onFinish therefore enables the
                        // button briefly, which is why onFinish disables it again before sending
                        // the request.
                        if (btPay != null) {
                            btPay.setEnabled(true);
                        }
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }
                })
                .asCustom(new InputPayPasswordView(getContext(),
                        "请输入支付密码",
                        new DecimalFormat("0.00").format(TextUtils.isEmpty(money) ? 0 : Double.parseDouble(money)),
                        R.layout.input_pay_password,
                        new InputPayPasswordView.Callback() {
                            @Override
                            public void onFinish(String password) {
                                if (inputPayPasswordPopupView != null) {
                                    inputPayPasswordPopupView.dismiss();
                                }
                                if (btPay != null) {
                                    btPay.setEnabled(false);
                                }
                                // Calls the overload that takes the password and posts it to the
                                // server.
                                payByBalance(password);
                            }

                            @Override
                            public void onConfirm(String code) {

                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFailure() {

                            }
                        }));
        inputPayPasswordPopupView.show();
    }

    /**
     * 内容确认对话框
     *
     * @param content  内容
     * @param callback 回调接口
     */
    private void showText(String title, String content, ConfirmTextView.Callback callback, XPopupCallback xPopupCallback) {
        // Shows a title and text in a ConfirmTextView popup; the caller's callbacks get the
        // confirm, cancel and dismiss events.
        ConfirmTextView confirmTextView = new ConfirmTextView(getContext(), title, content, R.layout.confirm_text, callback);
        XPopup.Builder builder = new XPopup.Builder(getContext());
        builder.setPopupCallback(xPopupCallback)
                .asCustom(confirmTextView)
                .show();
    }

    /**
     * 支付宝支付
     */
    private void payByALi() {
        // The amount is taken from tvMoney's text in fen and rounded, because "0.10" times 100
        // gives 10.000000000000002 in double arithmetic, and rounding brings it to 10. The order
        // number is sent unchanged, and the result arrives in bcCallback.done.
        loadingDialog.show();
        /**
         * 创建支付参数对象
         */
        final BCPay.PayParams payParams = new BCPay.PayParams();
        /**
         * 支付渠道
         */
        payParams.channelType = BCReqParams.BCChannelTypes.ALI_APP;
        /**
         * 商品描述
         */
        payParams.billTitle = "订单支付";
        /**
         * 设置支付者id
         */
        payParams.buyerId = userId;
        /**
         * 商品总价(单位分)
         */
        payParams.billTotalFee = (int) Math.round(Double.parseDouble(tvMoney.getText().toString()) * 100);
        /**
         * 该订单在商户内的唯一性,是否会重复由商户决定
         */
        payParams.billNum = ordernum;

        // Logs the request parameters at error level before the request is sent.
        Log.e("[payByALi]", "[aliParam]" + payParams.toString());
        /**
         * 发起支付(异步操作)
         */
        BCPay.getInstance(getContext()).reqPaymentAsync(payParams, bcCallback);
    }

    /**
     * 微信支付
     */
    private void payByWeiXin() {
        // The dialog is shown before the WeChat check, so the else branch has to dismiss it. The
        // bill number is ordernum with a four-digit suffix from 1000 to 9999: a random value of
        // 0.5 gives (4.5 + 1) * 1000 = 5500.
        loadingDialog.show();
        /**
         * 检测微信应用是否安装并支持微信支付
         */
        if (BCPay.isWXAppInstalledAndSupported() && BCPay.isWXPaySupported()) {
            /**
             * 创建支付参数对象
             */
            final BCPay.PayParams payParams = new BCPay.PayParams();
            /**
             * 支付渠道
             */
            payParams.channelType = BCReqParams.BCChannelTypes.WX_APP;
            /**
             * 商品描述
             */
            payParams.billTitle = "订单支付";
            /**
             * 设置支付者id
             */
            payParams.buyerId = userId;
            /**
             * 商品总价, 以分为单位
             */
            payParams.billTotalFee = (int) Math.round(Double.parseDouble(tvMoney.getText().toString()) * 100);
            /**
             * 该订单在商户内的唯一性,是否会重复由商户决定,商户自行生成
             */
            payParams.billNum = ordernum + (int) ((Math.random() * 9 + 1) * 1000);

            Log.e("[payByWeiXin]", "[payParams]" + payParams.toString());
            /**
             * 发起支付
             */
            BCPay.getInstance(getContext()).reqPaymentAsync(payParams, bcCallback);
        } else {
            // No request is sent here, and btPay, disabled by pay(), is not re-enabled on this
            // path.
            Toast.makeText(getContext(), "您尚未安装微信或者安装的微信版本不支持", Toast.LENGTH_LONG).show();
            loadingDialog.dismiss();
        }
    }

    /**
     * 使用余额支付
     *
     * @param password 支付密码
     */
    private void payByBalance(String password) {

        // The amount is sent as tvMoney's text and the password as its MD5 hash from Md5.encode.
        // The response is parsed into a ResultBean.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "payByBalance");
        params.put("uid", userId);
        params.put("ordernum", ordernum);
        params.put("money", tvMoney.getText().toString());
        params.put("payword", Md5.encode(password));
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {

                // Only a non-null bean shows the server's result note and opens the success
                // screen.
                if (bean != null) {
                    Toast.makeText(act, bean.getResultNote(), Toast.LENGTH_SHORT).show();
                    ActivitySwitcher.startFragment(getActivity(), PaySuccessFra.class);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // After a server error response the button is turned back on so payment can be
                // retried.
                if (btPay != null) {
                    btPay.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Transport failures are passed to SpotsCallBack first and then re-enable the
                // button.
                if (btPay != null) {
                    btPay.setEnabled(true);
                }
            }
        });
    }

    private void balanceNotEnough() {
        // Clears all three selection images and the method flag, so enablePay disables btPay until
        // another method is picked.
        currentPayType = BALANCE_NOT_ENOUGH;
        ivBalancePay.setSelected(false);
        ivWeiXinPay.setSelected(false);
        ivALiPay.setSelected(false);

        isMethodAddd = false;
        enablePay();

        Toast.makeText(act, "余额不足", Toast.LENGTH_SHORT).show();
    }

    private void aLiPay() {
        // Selects Alipay: only its image is marked selected and the method counts as chosen.
        currentPayType = TYPE_PAY_ALI;

        ivBalancePay.setSelected(false);
        ivWeiXinPay.setSelected(false);
        ivALiPay.setSelected(true);

        isMethodAddd = true;
        enablePay();
    }

    private void weiXinPay() {


        // Selects WeChat with the same pattern of selection images and method flag.
        currentPayType = TYPE_PAY_WEIXIN;

        ivBalancePay.setSelected(false);
        ivWeiXinPay.setSelected(true);
        ivALiPay.setSelected(false);

        isMethodAddd = true;
        enablePay();
    }

    private void balancePay() {

        // Reached only after onViewClicked found the balance sufficient.
        currentPayType = TYPE_PAY_BALANCE;

        ivBalancePay.setSelected(true);
        ivWeiXinPay.setSelected(false);
        ivALiPay.setSelected(false);

        isMethodAddd = true;
        enablePay();
    }

    private void enablePay() {
        // Any method selector can enable btPay only if getPayFormLocal found a non-empty price.
        btPay.setEnabled(isMoneyAdded && isMethodAddd);
    }

    @Subscribe
    public void onEvent(Bundle bundle) {
        // Bundles without a requestCode default to -1 and are ignored; only 1009 updates the
        // pay-password flag.
        int requestCode = bundle.getInt("requestCode", -1);
        // 支付密码设置完成后的通知
        if (requestCode == 1009) {
            isPayPasswordAdded = bundle.getBoolean("isPayPasswordAdded", false);
            Log.e("[onEvent]", "[isPayPasswordAdded]" + isPayPasswordAdded);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initView. The registration survives onDestroyView, so it
        // is removed only when the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
