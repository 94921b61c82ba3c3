/*
 * Lets the user pay one order by Alipay, WeChat or account balance, taking the amount in yuan and
 * the order number from the fragment arguments. Three check boxes work as a single-choice group
 * that writes the chosen channel into a shared field, and the pay button branches on that field.
 * Alipay and WeChat go through BeeCloud asynchronously; its callback picks a message text and
 * posts to a handler, which shows the outcome and, on success, opens the success screen, sends
 * payment events and finishes the activity. Balance payment relies on the balance and password
 * flag that onResume reloads from the server; it asks for a pay password in a popup and posts it
 * hashed.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment._setting.CheckPhoneFra;
import lxkj.com.yugong.utils.Md5;
import lxkj.com.yugong.utils.SharePrefUtil;
import lxkj.com.yugong.utils.ToastUtil;
import lxkj.com.yugong.view.ConfirmTextView;
import lxkj.com.yugong.view.InputPayPasswordView;

import okhttp3.Request;
import okhttp3.Response;

public class PayOrderFra extends TitleFragment {

    @BindView(R.id.cb_Alipay)
    CheckBox cbAlipay;

    @BindView(R.id.cb_WeChat)
    CheckBox cbWeChat;

    @BindView(R.id.tvPay)
    TextView tvPay;

    @BindView(R.id.cb_Balance)
    CheckBox cbBalance;

    @BindView(R.id.tvMoney)
    TextView tvMoney;

    @BindView(R.id.tv_balance)
    TextView tvBalance;

    Unbinder unbinder;

    /**
     * Shown before each BeeCloud request and dismissed by the callback, by the WeChat-unavailable
     * branch or by onResume.
     */
    private ProgressDialog loadingDialog;

    /**
     * money is a decimal string in yuan; channel stays null until a box is ticked; toastMsg is
     * written by bcCallback and read by mHandler, so the two share it.
     */
    private String money, orderNum, channel, toastMsg;

    /**
     * Starting at "0" means any positive amount fails the balance check until getUserData has
     * loaded the real balance.
     */
    private String balance = "0";

    /**
     * Becomes true only when the server reports ispayword as "1"; it decides between the password
     * popup and the prompt to set a password.
     */
    private boolean isSetPsw = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fra_pay_order, container, false);

        // Binding has to run before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    private void initView() {

        money = getArguments().getString("money");
        orderNum = getArguments().getString("orderNum");
        if (money != null) tvMoney.setText(money);

        //初始化BeeCloud
        BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");

        //微信注册
        String errorMsg = BCPay.initWechatPay(getContext(), "YOUR_WECHAT_APP_ID");
        // A non-null return is treated as an error text and only shown as a toast; the screen
        // stays usable.
        if (errorMsg != null) {
            ToastUtil.show("微信初始化失败：" + errorMsg);
        }

        //loading...
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        // Cancelable so the user can leave the wait; onResume also closes it on coming back from
        // the payment app.
        loadingDialog.setCancelable(true);

        // Each listener acts only when its box becomes checked: it records the channel and
        // unchecks the other two. Unticking the current box leaves channel as it was.
        cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    channel = "alipay";
                    cbWeChat.setChecked(false);
                    cbBalance.setChecked(false);
                }
            }
        });

        cbWeChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    channel = "wx";
                    cbAlipay.setChecked(false);
                    cbBalance.setChecked(false);
                }
            }
        });

        cbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    channel = "balance";
                    cbAlipay.setChecked(false);
                    cbWeChat.setChecked(false);
                }
            }
        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pay();
            }
        });
    }

    /**
     * 支付
     */
    private void pay() {

        // Nothing is chosen until a box has been ticked at least once.
        if (channel == null) {
            ToastUtil.show("请选择支付方式！");
            return;
        }

        switch (channel) {
            case "alipay":

                loadingDialog.show();

                BCPay.PayParams aliPayParams = new BCPay.PayParams();

                aliPayParams.channelType = BCReqParams.BCChannelTypes.ALI_APP;
                aliPayParams.billTitle = "订单支付";
                // Yuan to cents with rounding, e.g. "0.29" gives 28.999999999999996, which
                // Math.round turns into 29.
                aliPayParams.billTotalFee = (int) Math.round(Double.parseDouble(money) * 100);//支付金额
                aliPayParams.billNum = orderNum;
                BCPay.getInstance(getContext()).reqPaymentAsync(aliPayParams, bcCallback);//执行
                break;
            case "wx":

                loadingDialog.show();

                final BCPay.PayParams wxPayParams = new BCPay.PayParams();
                // If WeChat is missing or unsupported no request is sent, so no callback will come
                // and the dialog is closed right here.
                if (BCPay.isWXAppInstalledAndSupported() &&
                        BCPay.isWXPaySupported()) {
                    wxPayParams.channelType = BCReqParams.BCChannelTypes.WX_APP; //微信支付
                    wxPayParams.billTitle = "订单支付";
                    wxPayParams.billTotalFee = (int) Math.round(Double.parseDouble(money) * 100); //支付金额
                    // Four random digits are appended: (random*9+1)*1000 lies in [1000, 10000), so
                    // the cast gives 1000 to 9999, e.g. "A100" becomes "A1004821".
                    wxPayParams.billNum = orderNum + (int) ((Math.random() * 9 + 1) * 1000);  //订单号
                    BCPay.getInstance(getContext()).reqPaymentAsync(wxPayParams, bcCallback);
                } else {
                    Toast.makeText(getContext(), "您尚未安装微信或者安装的微信版本不支持", Toast.LENGTH_LONG).show();
                    loadingDialog.dismiss();
                }
                break;
            case "balance":

                // Compared as doubles, e.g. balance "5.00" against money "8.50" stops with a
                // toast. A null balance skips this check.
                if (balance != null) {
                    if (Double.parseDouble(balance) < Double.parseDouble(money)) {
                        ToastUtil.show("余额不足，请选择其他方式！");
                        return;
                    }
                }

                if (isSetPsw) {

                    XPopup.Builder builder = new XPopup.Builder(getContext())
                            .dismissOnTouchOutside(true)
                            .dismissOnBackPressed(true)
                            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                            .hasShadowBg(true);

                    builder.setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onDismiss() {
                        }

                        @Override
                        public void onCreated() {
                        }

                        @Override
                        public boolean onBackPressed() {
                            return false;
                        }
                    });

                    // The popup shows the amount from tvMoney; only onFinish acts, handing the
                    // entered password to payByBalance, and the other callbacks do nothing.
                    final InputPayPasswordView passwordView = new InputPayPasswordView(getContext(), "请输入支付密码", tvMoney.getText().toString(),
                            R.layout.input_pay_password, new InputPayPasswordView.Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm(String payPassword) {

                        }

                        @Override
                        public void onFinish(String payPassword) {

                            payByBalance(payPassword);
                        }
                    });

                    builder.asCustom(passwordView).show();
                } else {

                    // Confirming opens CheckPhoneFra with intentType 1; when the user returns,
                    // onResume reloads isSetPsw.
                    showText("温馨提示","尚未设置支付密码，立即前往设置", new ConfirmTextView.Callback() {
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
                        public void onShow() {
                        }

                        @Override
                        public void onDismiss() {
                        }

                        @Override
                        public void onCreated() {
                        }

                        @Override
                        public boolean onBackPressed() {
                            return false;
                        }
                    });
                }

                break;
        }
    }

    /**
     * 显示确认文本弹窗
     *
     * @param title
     * @param content
     * @param call
     * @param callback1 弹窗回调
     */
    private void showText(String title, String content, ConfirmTextView.Callback call, XPopupCallback callback1) {

        // Wraps the title and text in a ConfirmTextView, whose buttons report to call, and shows
        // it through XPopup with callback1 as its popup callback.
        ConfirmTextView contentDialog = new ConfirmTextView(getContext(), title, content, R.layout.confirm_text, call);

        XPopup.Builder builder = new XPopup.Builder(getContext())
                .setPopupCallback(callback1);

        builder.asCustom(contentDialog).show();
    }

    /**
     * Receives BeeCloud's result for both third-party channels. what starts at 2 and only SUCCESS
     * sets 1, so every other result just shows toastMsg. The message goes through mHandler so the
     * toast and navigation run on the looper of the thread that built the fragment.
     */
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(BCResult bcResult) {
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            // 此处关闭loading界面
            loadingDialog.dismiss();

            String result = bcPayResult.getResult();

            Message message = mHandler.obtainMessage();
            message.what = 2;
            if (result.equals("SUCCESS")) {
                //支付成功
                message.what = 1;
                toastMsg = "用户支付成功";
            } else if (result.equals("CANCEL")) {
                //支付取消
                toastMsg = "用户取消支付";
            } else if (result.equals("FAIL")) {
                //支付失败
                if (bcPayResult.getErrCode() == -12) {
                    toastMsg = "您尚未安装支付宝";
                } else {
                    toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() +
                            " # " + bcPayResult.getErrMsg() +
                            " # " + bcPayResult.getDetailInfo();
                }
                // Replaces whichever failure text was set above when these two conditions hold.
                if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET") &&
                        bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                    toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }
                Log.e("error", toastMsg);
            } else if (result.equals("UNKNOWN")) {
                //支付状态未知
                toastMsg = "订单状态未知";
            } else {
                //invalid return
                toastMsg = "invalid return";
            }

            mHandler.sendMessage(message);

        }
    };

    /**
     * Shows toastMsg for every message; what == 1 runs the same success steps as payByBalance:
     * open PaySuccessFra, toast, send EVT_PAYSUCCESS then EVT_DOORDER, and finish the activity.
     * Returning true marks the message handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            Toast.makeText(getContext(), toastMsg, Toast.LENGTH_SHORT).show();

            if (msg.what == 1) {

                ActivitySwitcher.startFragment(act, PaySuccessFra.class);

                ToastUtil.show("支付成功！");

                eventCenter.sendType(EventCenter.EventType.EVT_PAYSUCCESS);

                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);

                act.finishSelf();

            }

            return true;
        }
    });

    /**
     * Loads the member record with uid and the stored code. On success it stores the balance,
     * shows it in brackets and sets isSetPsw to true only for ispayword "1" (null or other values
     * give false). A null result keeps the previous values; onError and onResponse do nothing.
     */
    private void getUserData() {

        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getmemberinformation");
        params.put("uid", userId);
        params.put("code", SharePrefUtil.getString(getContext(), "code", ""));
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, params, new BaseCallback<ResultBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("获取账户信息失败，请稍后重试");
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {

                if (result != null) {

                    balance = result.dataobject.getBalance();

                    tvBalance.setText("(￥" + result.dataobject.getBalance() + ")");

                    if (result.dataobject.getIspayword() != null) {
                        if (result.dataobject.getIspayword().equals("1")) {
                            isSetPsw = true;
                        } else {
                            isSetPsw = false;
                        }
                    } else {
                        isSetPsw = false;
                    }

                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }


            @Override
            public void onResponse(Response response) {
            }
        });

    }

    /**
     * 余额支付
     *
     * @param passWord
     */
    private void payByBalance(String passWord) {

        // Sends order number, amount and the MD5 of the password, so the server checks the
        // password and the balance.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "payByBalance");
        params.put("uid", userId);
        params.put("ordernum", orderNum);
        params.put("money", money);
        params.put("payword", Md5.encode(passWord));

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {

                // Runs the success steps without looking at the result body; onError below does
                // nothing.
                ActivitySwitcher.startFragment(act, PaySuccessFra.class);

                ToastUtil.show("支付成功！");

                eventCenter.sendType(EventCenter.EventType.EVT_PAYSUCCESS);

                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);

                act.finishSelf();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Coming back from the payment app resumes the fragment; the dialog is closed here in case
        // the callback has not done so.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        //刷新余额
        getUserData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "支付";
    }
}
