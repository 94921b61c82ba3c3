/*
 * Verifies the user's phone before a password or phone change. It shows the stored number, asks
 * the server for a one-time code, and runs a 60-second resend countdown. The user can only
 * continue once the typed code equals the code the server returned. Three flags (number shown,
 * code requested, code typed) gate the Next button through enableNext, which is re-evaluated on
 * every edit of the code field and when the number is loaded. A java.util.Timer ticks on its own
 * thread and posts each tick to the UI thread, so all countdown state is touched only there.
 */
package lxkj.com.yugong.ui.fragment._setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;

import okhttp3.Request;
import okhttp3.Response;

public class CheckPhoneFra extends TitleFragment {
    /**
     * 重新获取验证码时间
     */
    private static final int RE_GET_VERIFY_CODE_TIME = 60;
    /**
     * 是否获取验证码
     */
    private boolean isGotVerifyCode;
    /**
     * 是否添加账号
     */
    private boolean isAccountAdded;
    /**
     * 是否添加验证码
     */
    private boolean isVerifyCodeAdded;
    /**
     * 倒计时计时器
     */
    private Timer getVerifyCodeTimer;
    /**
     * 倒计时计时任务
     */
    private TimerTask getVerifyCodeTimerTask;
    /**
     * 获取验证码定时次数
     */
    private int getVerifyCodeTimerCount;
    /**
     * 当前跳转类型
     */
    private int currentIntentType;
    /**
     * 验证码
     */
    private String verifyCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_verifyCode)
    EditText etVerifyCode;
    @BindView(R.id.tv_getVerifyCode)
    TextView tvGetVerifyCode;
    @BindView(R.id.bt_next)
    Button btNext;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, so the bound view fields are
     * cleared when the view goes away.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_check_phone, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Must run after binding, because initView writes to the bound views at once.
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "验证身份";
    }

    private void initView() {
        // Lets another screen post EVT_TO_SETTING to close this one (see onEvent); it is undone in
        // onDestroy, not onDestroyView.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_TO_SETTING);
        setListener();
        getCheckPhoneData();
    }

    private void setListener() {
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text counts here; the content itself is only checked when Next is
                // pressed. This also fires when code clears or fills the field, which is how
                // enableNext picks up a freshly set isGotVerifyCode.
                isVerifyCodeAdded = !TextUtils.isEmpty(s);
                enableNext();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 重新置获取验证码
     */
    private void reSetGetVerifyCode() {
        isGotVerifyCode = false;
        tvGetVerifyCode.setEnabled(false);
        tvGetVerifyCode.setText("获取验证码");
        if (getVerifyCodeTimerTask != null) {
            getVerifyCodeTimerTask.cancel();
            getVerifyCodeTimerTask = null;
        }
    }

    /**
     * 可点击下一步
     */
    private void enableNext() {
        // Example: with a number shown, a code requested and '1234' typed, all three are true and
        // Next enables; when the countdown ends, reGetVerifyCode clears the field and Next turns
        // off.
        btNext.setEnabled(isAccountAdded && isGotVerifyCode && isVerifyCodeAdded);
    }

    /**
     * 检查手机号码数据
     */
    private void getCheckPhoneData() {
        getCheckPhoneFormLocal();
        getCheckPhoneFormServer();
    }

    private void getCheckPhoneFormServer() {

    }

    private void getCheckPhoneFormLocal() {
        // The code button is enabled only when a stored phone number exists; without one no code
        // can be requested and Next stays disabled.
        if (!TextUtils.isEmpty(userPhone)) {
            tvPhone.setText(userPhone);
            tvGetVerifyCode.setEnabled(true);
            isAccountAdded = true;
            enableNext();
        }
        // Read from the hosting activity's intent on each view creation. A missing key gives -1,
        // and no extras at all leaves the field at its previous value, 0 at first.
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            currentIntentType = extras.getInt("intentType", -1);
        }
        // Created once and reused across view recreations. gotoGetVerifyCode schedules on it
        // without a null check, so it must exist before the code button is tapped.
        if (getVerifyCodeTimer == null) {
            getVerifyCodeTimer = new Timer();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Both views route here; the switch tells them apart by id.
     */
    @OnClick({R.id.tv_getVerifyCode, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getVerifyCode:
                gotoGetVerifyCode();
                break;
            case R.id.bt_next:
                next();
                break;
        }
    }

    /**
     * 下一步
     */
    private void next() {
        // A null or empty stored code always fails, so Next cannot pass before a code has arrived.
        // Example: the server sent '4821'; typing '4821' proceeds, while typing '4812' shows the
        // re-enter toast.
        if (!TextUtils.isEmpty(verifyCode) && verifyCode.equals(etVerifyCode.getText().toString())) {
            // Disabled before starting the next screen so a second tap cannot start it twice;
            // editing the code field re-enables it through the text watcher.
            btNext.setEnabled(false);
            Bundle bundle = new Bundle();
            bundle.putInt("intentType", currentIntentType);
            // 0 and 1 both open the password screen and 2 opens the phone-change screen. Any other
            // value starts nothing and leaves Next disabled until the code field changes.
            switch (currentIntentType) {
                case 0:
                case 1:
                    ActivitySwitcher.startFragment(getActivity(), SetPasswordFra.class, bundle);
                    break;
                case 2:
                    ActivitySwitcher.startFragment(getActivity(), ChangePhoneFra.class, bundle);
                    break;
            }
        } else {
            Toast.makeText(act, "验证码有误，请重新输入", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 去获取验证码
     */
    private void gotoGetVerifyCode() {
        // Stays disabled for the whole countdown; reGetVerifyCode re-enables it at the end, and
        // the request callbacks re-enable it on error or failure.
        tvGetVerifyCode.setEnabled(false);
        // Clearing the field drops any old code, and through the text watcher this also disables
        // Next.
        etVerifyCode.setText("");
        etVerifyCode.requestFocus();
        // Stops a countdown that is still running, so two tasks never decrement the same counter.
        if (getVerifyCodeTimerTask != null) {
            getVerifyCodeTimerTask.cancel();
            getVerifyCodeTimerTask = null;
        }
        getVerifyCodeTimerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the timer's background thread, so the view update is
                // posted to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Post-decrement, so the test uses the old value. Starting from 60, the
                        // first tick shows 59s and the 60th shows 0s. The 61st tick, about 60 s
                        // after the request, finds 0, leaves the count at -1 and ends the
                        // countdown.
                        if (getVerifyCodeTimerCount-- > 0) {
                            tvGetVerifyCode.setText("已发送" + "(" + getVerifyCodeTimerCount + "s)");
                        } else {
                            reGetVerifyCode();
                        }
                    }
                });
            }
        };
        // Set before scheduling so the first tick sees the full count.
        getVerifyCodeTimerCount = RE_GET_VERIFY_CODE_TIME;
        // The first tick runs right away, then one follows every 1000 ms.
        getVerifyCodeTimer.schedule(getVerifyCodeTimerTask, 0, 1000);
        getVerifyCode();
        // Set after the request is issued. enableNext reads it at the next change of the code
        // field, such as the server filling the code in.
        isGotVerifyCode = true;
    }

    /**
     * 获取验证代码
     */
    private void getVerifyCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getValidateCode");
        // The server's reply carries the code itself, which setVerifyCodeData stores and compares
        // against later.
        params.put("phone", userPhone);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null result is ignored, so no code is stored and next() keeps rejecting input.
                if (resultBean != null) {
                    setVerifyCodeData(resultBean);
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

    /**
     * 设置验证数据
     *
     * @param resultBean 验证码数据bean
     */
    private void setVerifyCodeData(ResultBean resultBean) {
        String code = resultBean.getCode();
        if (!TextUtils.isEmpty(code)) {
            // Only a non-empty code replaces the stored one; an empty reply keeps whatever code an
            // earlier request returned.
            verifyCode = code;
        }
        // Filling the field fires the text watcher and can enable Next; the cursor is then moved
        // to the end of the code.
        etVerifyCode.setText(code);
        etVerifyCode.setSelection(etVerifyCode.length());
    }

    /**
     * 重新获取验证码
     */
    private void reGetVerifyCode() {
        // Runs on the UI thread at the end of the countdown. The field is cleared and
        // isGotVerifyCode drops, so a new code must be requested before Next can enable again.
        etVerifyCode.setText("");
        etVerifyCode.requestFocus();
        isGotVerifyCode = false;
        tvGetVerifyCode.setEnabled(true);
        tvGetVerifyCode.setText("重新发送");
        // The countdown stops itself here; the shared timer stays alive for the next request.
        getVerifyCodeTimerTask.cancel();
        getVerifyCodeTimerTask = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_TO_SETTING);
        // Stops any countdown and the timer thread. A cancelled java.util.Timer cannot schedule
        // again, so it is dropped here.
        if (getVerifyCodeTimerTask != null) {
            getVerifyCodeTimerTask.cancel();
            getVerifyCodeTimerTask = null;
        }
        if (getVerifyCodeTimer != null) {
            getVerifyCodeTimer.cancel();
            getVerifyCodeTimer = null;
        }
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        switch (event.type) {
            case EVT_TO_SETTING:
                // The hosting activity handles the event as a back press, which closes this
                // screen.
                act.onBackPressed();
                break;
        }
    }
}
