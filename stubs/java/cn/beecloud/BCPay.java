package cn.beecloud;

// Stand-in for the BeeCloud payment SDK (cn.beecloud, not served by any registry): written from the app's calls.

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

/**
 * Online payment (Alipay, WeChat) cannot be had here: no wallet app and no payment service can
 * be reached, so every request is answered FAIL, asynchronously on the main thread; nothing is
 * ever reported paid.
 */
public class BCPay {
    public static final int ERR_CODE_NOT_AVAILABLE = -1;

    private static BCPay instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** What one payment asks for. */
    public static class PayParams {
        public BCReqParams.BCChannelTypes channelType;
        public String billTitle;
        public String buyerId;
        /** in fen */
        public Integer billTotalFee;
        public String billNum;

        @Override
        public String toString() {
            return "PayParams{channelType=" + channelType + ", billTitle=" + billTitle + ", buyerId=" + buyerId
                    + ", billTotalFee=" + billTotalFee + ", billNum=" + billNum + "}";
        }
    }

    private BCPay() {
    }

    public static synchronized BCPay getInstance(Context context) {
        if (instance == null) {
            instance = new BCPay();
        }
        return instance;
    }

    /** Registers the WeChat app id; null means it was taken. */
    public static String initWechatPay(Context context, String wechatAppId) {
        return wechatAppId == null || wechatAppId.isEmpty() ? "WeChat app id is empty" : null;
    }

    /** No WeChat app can be reached here. */
    public static boolean isWXAppInstalledAndSupported() {
        return false;
    }

    public static boolean isWXPaySupported() {
        return false;
    }

    public void reqPaymentAsync(final PayParams params, final BCCallback callback) {
        final String detail = BeeCloud.isConfigured()
                ? "此处无法在线支付（" + params.channelType + "）"
                : "未设置商户信息，无法支付";
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.done(new BCPayResult(BCPayResult.RESULT_FAIL, ERR_CODE_NOT_AVAILABLE, "PAY_NOT_AVAILABLE", detail));
            }
        });
    }
}
