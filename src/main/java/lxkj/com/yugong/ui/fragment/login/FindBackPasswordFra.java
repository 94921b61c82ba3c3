/*
 * Resets the login password for a registered phone in two taps. The send-code link runs
 * phoneRegister, which calls getValidateCode only when the phone is registered. getValidateCode
 * keeps the returned code and the phone it was sent to. submit checks the fields against those
 * stored values and then sends updatePassword with type 0. On success, only this screen's activity
 * finishes; nothing is saved locally.
 */
package lxkj.com.yugong.ui.fragment.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.Md5;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.StringUtils;
import lxkj.com.yugong.utils.TimerUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Response;

/**
 * 找回密码
 * <p>
 * A registered phone gets a code (phoneRegister, then getValidateCode, as on the login screen); with
 * the right code the new login password is set for that phone (updatePassword) and the screen
 * returns to login.
 */
public class FindBackPasswordFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cardview)
    CardView cardview;
    /**
     * The only view besides the send link that gets a click listener.
     */
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Created in onCreateView and used in onDestroyView to release the views.
     */
    Unbinder unbinder;

    /**
     * The code the server sent, and the phone it was sent to.
     */
    private String code;
    /**
     * Lets submit reject the code when the phone field has changed since the code was sent.
     */
    private String codePhone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_find_back_password, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView needs the bound views, so it runs after ButterKnife.bind.
        initView();
        return rootView;
    }

    private void initView() {
        tvSendCode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    /**
     * 校验手机号是否已注册，已注册则获取验证码
     */
    private void phoneRegister() {
        // Trimmed and final; the callback passes this exact value on to getCode.
        final String phone = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!StringUtils.isMobile(phone)) {
            ToastUtil.show("输入的手机号格式不正确");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "phoneRegister");
        map.put("phone", phone);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // This is the reverse of registration: isregister "0" stops here, and any other
                // value, including null, requests a code.
                if ("0".equals(bean.isregister)) {
                    ToastUtil.show("该手机号未注册！");
                } else {
                    getCode(phone);
                }
            }

            // Left empty; a failed check leaves any earlier code in place.
            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    private void getCode(final String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getValidateCode");
        map.put("phone", phone);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Overwrites any earlier code, so only the latest one matches in submit.
                code = bean.getCode();
                codePhone = phone;
                ToastUtil.show("验证码已发送，请注意查收");
                new TimerUtil(tvSendCode).timers();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    private void submit() {
        // Trimmed so the comparison with codePhone ignores surrounding spaces.
        String phone = etAccount.getText().toString().trim();
        String inputCode = etCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!StringUtils.isMobile(phone)) {
            ToastUtil.show("手机号格式不正确");
            return;
        }
        if (StringUtil.isEmpty(inputCode)) {
            ToastUtil.show("验证码不能为空");
            return;
        }
        // Null until getCode succeeds; testing it first keeps code.equals from throwing.
        if (StringUtil.isEmpty(code)) {
            ToastUtil.show("请获取验证码");
            return;
        }
        // The code only counts for the phone it was sent to.
        if (!code.equals(inputCode) || !phone.equals(codePhone)) {
            // For example, a code sent to phone A and then submitted with phone B is rejected
            // here.
            ToastUtil.show("验证码不正确");
            return;
        }
        if (StringUtil.isEmpty(password)) {
            ToastUtil.show("密码不能为空");
            return;
        }

        // The typed code is sent as well, so the request carries both the phone and its code.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "updatePassword");
        map.put("phone", phone);
        map.put("code", inputCode);
        // 0 is the login password, as on the set-password screen.
        map.put("type", "0");
        // The Md5.encode result of the trimmed password is sent, not the typed text.
        map.put("password", Md5.encode(password));
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                ToastUtil.show("密码重置成功，请登录");
                // Closes this screen's activity, which takes the user back to login.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_code:
                // The send link goes through the registered check instead of requesting a code
                // directly.
                phoneRegister();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super; the bound fields are null from then on.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "找回密码";
    }
}
