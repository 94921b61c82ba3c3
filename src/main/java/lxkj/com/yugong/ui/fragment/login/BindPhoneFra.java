/*
 * Collects a phone, a code and a password, checks them locally and sends a single userRegister
 * request. The send-code link calls getValidateCode, and for a plain registration it first calls
 * phoneRegister to make sure the phone is free. getValidateCode stores the returned code and its
 * phone, and submit compares against them, so a submit can only pass after a code request has
 * succeeded. When the arguments carry an openId, the third-party fields are added to the request.
 * On success, the uid, phone, returned code and a bound flag go to shared preferences before
 * MainActivity starts.
 */
package lxkj.com.yugong.ui.fragment.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.activity.MainActivity;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.WebFra;
import lxkj.com.yugong.utils.Md5;
import lxkj.com.yugong.utils.SharePrefUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.StringUtils;
import lxkj.com.yugong.utils.TimerUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Response;

/**
 * 注册 / 绑定手机号
 * <p>
 * Registers a phone with a code and a login password (userRegister). Opened from the login
 * screen's register link without arguments, or after a first WeChat/QQ login with "openId",
 * "userIcon", "userName" and "loginType", in which case the new phone is bound to that account.
 * On success the user is logged in and the main screen opens.
 */
public class BindPhoneFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * The third-party account being bound; openId stays null for a plain registration.
     */
    private String openId;
    /**
     * Sent as icon when binding.
     */
    private String userIcon;
    /**
     * Sent as nickname when binding.
     */
    private String userName;
    /**
     * Passed through unchanged as the request's type.
     */
    private String loginType;

    /**
     * The code the server sent, and the phone it was sent to.
     */
    private String code;
    /**
     * Lets submit reject a code when the phone field was changed after the code was sent.
     */
    private String codePhone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_bind_phone, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView runs after ButterKnife.bind because it attaches listeners to the bound views.
        initView();
        return rootView;
    }

    private void initView() {
        // With no arguments, all four third-party fields stay null and isBinding returns false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            openId = bundle.getString("openId");
            userIcon = bundle.getString("userIcon");
            userName = bundle.getString("userName");
            loginType = bundle.getString("loginType");
        }
        tvSendCode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
    }

    private boolean isBinding() {
        // An empty openId is treated the same as a missing one, meaning a plain registration.
        return !StringUtil.isEmpty(openId);
    }

    private void sendCode() {
        // Trimmed so that surrounding spaces do not fail the mobile-format check.
        final String phone = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!StringUtils.isMobile(phone)) {
            ToastUtil.show("输入的手机号格式不正确");
            return;
        }
        // When binding, the phoneRegister check is skipped and the code is requested at once.
        if (isBinding()) {
            getCode(phone);
            return;
        }
        // A new registration needs a phone that is not registered yet.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "phoneRegister");
        map.put("phone", phone);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Only isregister "0" continues; any other value, including null, stops with the
                // already-registered toast.
                if ("0".equals(bean.isregister)) {
                    getCode(phone);
                } else {
                    ToastUtil.show("该手机号已注册，请直接登录");
                }
            }

            // Left empty, so a failed check leaves code unchanged and submit still asks for a
            // code.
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
                // Replaces any earlier code, so only the most recent one is accepted.
                code = bean.getCode();
                // phone is final so the callback can record it; it is the value checked at send
                // time, not the field's later text.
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
        // Final because the success callback saves it to preferences.
        final String phone = etAccount.getText().toString().trim();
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
        // code is null until getCode succeeds; checking it here also keeps code.equals below from
        // throwing.
        if (StringUtil.isEmpty(code)) {
            ToastUtil.show("请获取验证码");
            return;
        }
        // The code only counts for the phone it was sent to.
        if (!code.equals(inputCode) || !phone.equals(codePhone)) {
            // For example, if a code is sent to phone A and the field is then edited to phone B,
            // the right digits still fail here.
            ToastUtil.show("验证码不正确");
            return;
        }
        if (StringUtil.isEmpty(password)) {
            ToastUtil.show("密码不能为空");
            return;
        }
        // The agreement box is checked last, after every field check has passed.
        if (!cbCheck.isChecked()) {
            ToastUtil.show("请同意用户协议");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "userRegister");
        map.put("phone", phone);
        map.put("code", inputCode);
        // The Md5.encode result of the trimmed password is sent, not the typed text.
        map.put("password", Md5.encode(password));
        // The JPush registration id of this device is sent as the token.
        map.put("token", JPushInterface.getRegistrationID(mContext));
        if (isBinding()) {
            // The same keys as the third-party login, so the server joins the phone to that account.
            map.put("thirdid", openId);
            map.put("type", loginType);
            map.put("icon", userIcon);
            map.put("nickname", userName);
        }
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The login screen closes on EVT_LOGIN; EVT_LOGOUT then closes a main screen opened
                // before logging in, as a password login does.
                eventCenter.sendType(EventCenter.EventType.EVT_LOGIN);
                eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                // The uid and code come from the response, while the phone is the one the user
                // typed.
                SharePrefUtil.saveString(mContext, "uid", bean.getUid());
                SharePrefUtil.saveString(mContext, "phone", phone);
                SharePrefUtil.saveString(mContext, "code", bean.getCode());
                // Set to true on both paths, since a phone has just been registered either way.
                SharePrefUtil.saveBoolean(mContext, "isbindphone", true);
                ToastUtil.show(isBinding() ? "绑定成功" : "注册成功");
                // MainActivity is started before this screen's activity finishes.
                ActivitySwitcher.start(act, MainActivity.class);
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
                sendCode();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_agree:
                // The agreement opens in WebFra with a fixed title and the registration agreement
                // URL.
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putString("url", Url.REGISTER_AGREEMENT_URL);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super, and the bound fields are null from then on.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Read before the screen is attached: a third-party login passes "openId".
        Bundle bundle = getArguments();
        // For example, arguments with openId "x" give 绑定手机号, while no arguments give 注册.
        return bundle != null && !StringUtil.isEmpty(bundle.getString("openId")) ? "绑定手机号" : "注册";
    }
}
