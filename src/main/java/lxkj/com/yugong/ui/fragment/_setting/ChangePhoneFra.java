/*
 * Lets a user change the bound phone number using a verification code from the server. Typing a
 * phone number resets any running countdown and enables the get-code button; tapping it starts a
 * 60-second countdown on a shared Timer and requests a code, whose reply is kept in verifyCode and
 * written into the code field. Submit is enabled only when a phone is entered, a code has been
 * requested and the code field is non-empty. Submitting checks the field against verifyCode, posts
 * updatephone, saves the new phone in preferences and returns to settings; onDestroy cancels the
 * task and the timer.
 */
package lxkj.com.yugong.ui.fragment._setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.SharePrefUtil;

import okhttp3.Request;
import okhttp3.Response;

public class ChangePhoneFra extends TitleFragment {
    private static final int RE_GET_VERIFY_CODE_TIME = 60;// 重新获取验证码 间隔时间
    /**
     * Read from the hosting activity's intent extra "intentType", falling back to -1 when the
     * bundle exists but lacks that key.
     */
    private int currentIntentType;
    Unbinder unbinder;
    @BindView(R.id.tv_getVerifyCode)
    TextView tvGetVerifyCode;
    @BindView(R.id.bt_handIn)
    Button btHandIn;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verifyCode)
    EditText etVerifyCode;
    /**
     * Seconds left in the countdown; reset to RE_GET_VERIFY_CODE_TIME for each request and
     * decremented once per tick on the UI thread.
     */
    private int getVerifyCodeTimerCount;
    /**
     * One Timer per fragment instance, created in getCheckPhoneFormLocal and cancelled in
     * onDestroy; each countdown schedules a new TimerTask on it.
     */
    private Timer getVerifyCodeTimer;
    /**
     * Non-null while a countdown is running; the phone watcher and gotoGetVerifyCode test this
     * field.
     */
    private TimerTask getVerifyCodeTimerTask;//获取验证码 定时器任务
    private boolean isAccountAdded;// 账号有输入
    private boolean isVerifyCodeAdded;// 验证码 有输入
    /**
     * Only replaced by a non-empty code, so an empty server reply keeps the previous code.
     */
    private String verifyCode;// 服务器返回的 验证码
    private boolean isGotVerifyCode;// 是否已经 获取过验证码，已获取，为true

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_change_phone_v2, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        setListener();
        getCheckPhoneData();
    }

    private void setListener() {
        // 账号 监听
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit to the phone invalidates an earlier request: the requested flag is
                // cleared and the countdown stopped, so a code must be requested again for the new
                // number.
                reSetGetVerifyCode();
                if (TextUtils.isEmpty(charSequence)) {
                    isAccountAdded = false;
                } else {
                    isAccountAdded = true;
                    // reSetGetVerifyCode has just cleared the task, so at this point any non-empty
                    // phone re-enables the button.
                    if (getVerifyCodeTimerTask == null) {// 没有倒计时进行中时 才允许获取验证码
                        tvGetVerifyCode.setEnabled(true);
                    }
                }
                enableHandIn();// 设置 提交 是否可用
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // 验证码
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence)) {
                    isVerifyCodeAdded = false;
                } else {
                    isVerifyCodeAdded = true;
                }
                enableHandIn();// 设置 提交 是否可用
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    /**
     * Leaves the button disabled; the phone watcher re-enables it for non-empty input. Cancelling
     * the task does not stop the Timer, which stays available for the next request.
     */
    private void reSetGetVerifyCode() {//已经 获取 验证码了  还要修改 账号 --》要销毁相关的设置
        isGotVerifyCode = false;
        tvGetVerifyCode.setEnabled(false);
        tvGetVerifyCode.setText("获取验证码");

        if (getVerifyCodeTimerTask != null) {
            getVerifyCodeTimerTask.cancel();
            getVerifyCodeTimerTask = null;
        }
    }

    private void enableHandIn() {
        // All three are needed: for example, a phone typed and a code typed by hand but no code
        // requested keeps submit disabled.
        btHandIn.setEnabled(isAccountAdded && isGotVerifyCode && isVerifyCodeAdded);
    }


    private void getCheckPhoneData() {
        getCheckPhoneFormLocal();
        getCheckPhoneFormServer();
    }

    private void getCheckPhoneFormLocal() {
        // getExtras() returns null when the intent has no extras, and currentIntentType then keeps
        // its default of 0 rather than -1.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            currentIntentType = bundle.getInt("intentType", -1);
        }

        // The null check lets a recreated view reuse the Timer, since onDestroyView runs without
        // onDestroy and the Timer is cancelled only in onDestroy.
        if (getVerifyCodeTimer == null) {
            getVerifyCodeTimer = new Timer();
        }
    }

    private void getCheckPhoneFormServer() {
    }

    @Override
    public String getTitleName() {
        return "修改绑定手机号";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_getVerifyCode, R.id.bt_handIn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getVerifyCode:
                gotoGetVerifyCode();
                break;
            case R.id.bt_handIn:
                handIn();
                break;
            default:
                break;
        }
    }

    /**
     * 提交 修改手机号
     */
    private void handIn() {
        // Compares the typed code with the last code the server returned; before any reply
        // verifyCode is null and submission stops here with a toast.
        if (TextUtils.isEmpty(verifyCode) || !verifyCode.equals(etVerifyCode.getText().toString())) {//验证码有误
            Toast.makeText(act, "验证码有误，请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }

        // Disabled while the request is in flight to block duplicate submits; onError and
        // onFailure re-enable it, and after success the screen is closed.
        btHandIn.setEnabled(false);
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "updatephone");// 接口名称
        params.put("uid", userId);
        params.put("phone", etPhone.getText().toString());
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean info) {
                // A null info does nothing further and leaves the button disabled.
                if (info != null) {

                    // Stores the new number under "phone" and notifies settings through
                    // EVT_TO_SETTING before leaving via onBackPressed.
                    SharePrefUtil.saveString( mContext,"phone",etPhone.getText().toString());
                    eventCenter.sendType(EventCenter.EventType.EVT_TO_SETTING);
                    act.onBackPressed();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                btHandIn.setEnabled(true);

            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                btHandIn.setEnabled(true);

            }
        });
    }

    /**
     * 获取验证码
     */
    private void gotoGetVerifyCode() {
        /* 重新 获取验证码 */
        tvGetVerifyCode.setEnabled(false);
        // Clearing the field fires its watcher, which disables submit until a new code is filled
        // in or typed.
        etVerifyCode.setText("");
        etVerifyCode.requestFocus();

        // Any running task is cancelled first so two tasks never tick the same counter.
        if (getVerifyCodeTimerTask != null) {
            getVerifyCodeTimerTask.cancel();
            getVerifyCodeTimerTask = null;
        }
        getVerifyCodeTimerTask = new TimerTask() {
            @Override
            public void run() {

                // A TimerTask runs on the Timer's background thread, so the view updates are
                // posted to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Post-decrement shows the already-reduced value: starting from 60, the
                        // first tick (delay 0) shows 59s, the tick at count 1 shows 0s, and the
                        // next tick, about 60 seconds in, sees 0, leaves the count at -1 and calls
                        // reGetVerifyCode.
                        if (getVerifyCodeTimerCount-- > 0) {
                            tvGetVerifyCode.setText("已发送(" + getVerifyCodeTimerCount + "s)");

                        } else {
                            reGetVerifyCode();
                        }
                    }
                });

            }
        };
        // Reset before scheduling, since with a zero delay the task may fire at once.
        getVerifyCodeTimerCount = RE_GET_VERIFY_CODE_TIME;
        /**参数1 代表要执行的任务；
         参数2 代表多少时间之后执行；
         参数3 代表每次执行任务的间隔时间*/
        getVerifyCodeTimer.schedule(getVerifyCodeTimerTask, 0, 1000);

        // isGotVerifyCode is set when the request is sent, not when the reply arrives, so submit
        // can enable as soon as a code is typed.
        getVerifyCode();
        isGotVerifyCode = true;
    }

    private void getVerifyCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getValidateCode");// 接口名称
        params.put("phone", etPhone.getText().toString());
        // On error or failure only the get-code button is re-enabled; the countdown keeps running
        // and isGotVerifyCode stays true.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean info) {
                if (info != null) {
                    setVerifyCodeData(info);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                tvGetVerifyCode.setEnabled(true);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                tvGetVerifyCode.setEnabled(true);
            }
        });
    }

    private void setVerifyCodeData(ResultBean info) {
        String code = info.getCode();
        // With an empty code the previous verifyCode is kept, yet the field is still set to the
        // empty value.
        if (!TextUtils.isEmpty(code)) {
            verifyCode = code;
        }
        // Setting the text fires the code watcher, which sets isVerifyCodeAdded and may enable
        // submit.
        etVerifyCode.setText(code);
        etVerifyCode.setSelection(etVerifyCode.length());


        Log.e("[setVerifyCodeData]", "[code] received");

    }

    /**
     * Run by the tick that finds the count at zero: it clears the code and the requested flag so
     * submit disables, relabels the button and cancels its own task, while the Timer stays alive
     * for the next request.
     */
    private void reGetVerifyCode() {
        etVerifyCode.setText("");
        etVerifyCode.requestFocus();
        isGotVerifyCode = false;
        tvGetVerifyCode.setEnabled(true);
        tvGetVerifyCode.setText("重新发送");
        getVerifyCodeTimerTask.cancel();
        getVerifyCodeTimerTask = null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer ends its background thread, so no further tick posts work to the UI
        // after destruction.
        if (getVerifyCodeTimerTask != null) {
            getVerifyCodeTimerTask.cancel();
            getVerifyCodeTimerTask = null;
        }
        if (getVerifyCodeTimer != null) {
            getVerifyCodeTimer.cancel();
            getVerifyCodeTimer = null;
        }
    }
}
