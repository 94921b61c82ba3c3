/*
 * Login screen offering password login, SMS-code login and WeChat or QQ login through the Umeng
 * share SDK, each ending in a JSON post to Url.THE_SERVER_URL whose "cmd" names the action.
 * onCreateView binds views and calls initView, which routes all clicks to onClick; loginType, set
 * by the two tabs, decides whether btnLogin calls userLogin or compares the typed code with the
 * stored one before phoneLogin. The send-code view runs phoneRegister then getCode, which fills
 * code. Third-party login runs doOauthVerify, umOauthListener, getPlatformInfo, umAuthListener,
 * then thirdLogin. Successful logins save uid and code to preferences and open MainActivity.
 */
package lxkj.com.yugong.ui.fragment.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.activity.MainActivity;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.Md5;
import lxkj.com.yugong.utils.SharePrefUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.StringUtils;
import lxkj.com.yugong.utils.TimerUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Response;

/**
 * @describe (登录页面)
 */
public class LoginFra extends TitleFragment implements View.OnClickListener {
    /**
     * The view fields below are filled when ButterKnife.bind runs in onCreateView and set to null
     * by unbind in onDestroyView, so they are usable only between those two calls.
     */
    @BindView(R.id.tvGyg)
    TextView tvGyg;
    @BindView(R.id.tvAccountLogin)
    TextView tvAccountLogin;
    @BindView(R.id.tvMessageLogin)
    TextView tvMessageLogin;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.tvForgetPsw)
    TextView tvForgetPsw;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.ivWeChat)
    ImageView ivWeChat;
    @BindView(R.id.ivQq)
    ImageView ivQq;
    @BindView(R.id.llAccount)
    LinearLayout llAccount;
    /**
     * Binding returned by ButterKnife.bind; onDestroyView calls unbind on it once.
     */
    Unbinder unbinder;
    /**
     * 0 means password login, 1 means SMS-code login; onClick sets it from the two tabs and reads
     * it when btnLogin is pressed. It starts at 0, so password login applies until the code tab is
     * tapped.
     */
    private int loginType = 0;
    // 第三方登录
    private UMShareAPI mShareAPI;
    /**
     * Sent to the server as "type": "0" for WeChat, "1" for QQ. onClick sets it before
     * authorization starts, and thirdLogin also passes it to BindPhoneFra.
     */
    private String threeLoginType;
    /**
     * thirdUid, nickName and userIcon are copied from the platform profile in umAuthListener just
     * before thirdLogin runs.
     */
    private String thirdUid;
    private String nickName;
    private String userIcon;
    /**
     * Verification code returned by getValidateCode, compared with the typed code in SMS mode. It
     * stays null until a code request succeeds, so login in that mode is refused until then.
     */
    private String code;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // rootView, mContext, act, eventCenter and mOkHttpHelper are inherited from TitleFragment.
        rootView = inflater.inflate(R.layout.fra_login, container, false);
        // Binding must come before initView, which sets listeners on the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        // mShareAPI must be set before any click can start third-party login, since the profile
        // request and onActivityResult use it.
        mShareAPI = UMShareAPI.get(mContext);
        initView();
        return rootView;
    }

    private void initView() {
        // Registers for EVT_LOGIN, so onEvent finishes the host activity whenever that event is
        // sent, including the one thirdLogin sends.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGIN);
        act.hindNaviBar();
        // Every clickable view shares this fragment as its listener; onClick dispatches by view
        // id.
        tvGyg.setOnClickListener(this);
        tvAccountLogin.setOnClickListener(this);
        tvMessageLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForgetPsw.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        ivQq.setOnClickListener(this);
        ivWeChat.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);
    }

    /**
     * 校验手机号是否已注册，已注册则获取验证码
     */
    private void phoneRegister() {
        // Reached from the send-code view. The phone is checked locally before the server is asked
        // whether it is registered.
        String Pphone = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(Pphone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!StringUtils.isMobile(Pphone)) {
            ToastUtil.show("输入的手机号格式不正确");
            return;
        }
        // Request for cmd phoneRegister; the response field isregister is "0" for an unregistered
        // number.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "phoneRegister");
        map.put("phone", Pphone);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Only a registered number goes on to getCode, which makes a second request.
                if (bean.isregister.equals("0")) {
                    ToastUtil.show("该手机号未注册！");
                } else {
                    getCode();
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtil.show(getString(R.string.httperror));

            }
        });
    }

    private void getCode() {
        // Reads and checks the phone field again itself instead of taking the number as an
        // argument.
        String phone = etAccount.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!StringUtils.isMobile(phone)) {
            ToastUtil.show("你输入的手机号格式不正确");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getValidateCode");
        map.put("phone", phone);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Result "0" means the code was sent: the returned code is kept for comparison at
                // login, and a TimerUtil is started on tvSendCode. Any other result shows the
                // server's resultNote.
                if (bean.getResult().equals("0")) {
                    code = bean.getCode();
                    ToastUtil.show("验证码已发送，请注意查收");
                    TimerUtil timerUtil = new TimerUtil(tvSendCode);
                    timerUtil.timers();
                } else {
                    ToastUtil.show(bean.getResultNote());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    /**
     * 账号密码登录
     */
    private void userLogin(String phone, String password) {
        // The password is sent as its Md5.encode digest, and token carries this device's JPush
        // registration id.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "userLogin");
        map.put("phone", phone);
        map.put("password", Md5.encode(password));
        map.put("token", JPushInterface.getRegistrationID(mContext));

        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Session values are written to preferences before MainActivity starts and the
                // host activity finishes, so they are in place when the next screen opens.
                eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                SharePrefUtil.saveString(mContext, "uid", bean.getUid());
                SharePrefUtil.saveString(mContext, "phone", phone);
                SharePrefUtil.saveString(mContext, "code", bean.code);
                ActivitySwitcher.start(act, MainActivity.class);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });

    }

    /**
     * 手机号登录验证
     */
    private void phoneLogin(String phone) {
        // Called only after onClick has matched the typed code against the stored one, so the
        // request carries just the phone and push token, with no code.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "phoneLogin");
        map.put("phone", phone);
        map.put("token", JPushInterface.getRegistrationID(mContext));

        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                SharePrefUtil.saveString(mContext, "uid", bean.getUid());
                SharePrefUtil.saveString(mContext, "phone", phone);
                SharePrefUtil.saveString(mContext, "code", bean.code);
                ActivitySwitcher.start(act, MainActivity.class);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });

    }

    /**
     * 第三方登录
     */
    private void thirdLogin(String thirdUid, String nickName, String userIcon) {
        // threeLoginType comes from the field set in onClick, while the id, nickname and icon
        // arrive as arguments.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "threeLogin");
        map.put("token", JPushInterface.getRegistrationID(mContext));
        map.put("thirdid", thirdUid);
        map.put("type", threeLoginType);
        map.put("icon", userIcon);
        map.put("nickname", nickName);

        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                SharePrefUtil.saveString(mContext, "uid", bean.getUid());
                // isnewuser picks the route. "0" stores isbindphone=false and opens BindPhoneFra
                // with the third-party id, icon, name and type. "1" stores isbindphone=true and
                // the code, opens MainActivity and sends EVT_LOGIN. An empty or other value leaves
                // only the uid saved.
                if (!StringUtil.isEmpty(bean.getIsnewuser())) {
                    switch (bean.getIsnewuser()) {
                        case "0":
                            SharePrefUtil.saveBoolean(mContext, "isbindphone", false);
                            Bundle bundle = new Bundle();
                            bundle.putString("openId", thirdUid);
                            bundle.putString("userIcon", userIcon);
                            bundle.putString("userName", nickName);
                            bundle.putString("loginType", threeLoginType);
                            ActivitySwitcher.startFragment(act, BindPhoneFra.class, bundle);
                            break;
                        case "1":
                            SharePrefUtil.saveBoolean(mContext, "isbindphone", true);
                            SharePrefUtil.saveString(mContext, "code", bean.code);
                            ActivitySwitcher.start(act, MainActivity.class);
                            eventCenter.sendType(EventCenter.EventType.EVT_LOGIN);
                            act.finishSelf();
                            break;
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }

    // 授权第三方登录回调
    private UMAuthListener umOauthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i("onStart", "onStart: ");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Authorization alone yields no profile; a second call, getPlatformInfo, delivers it
            // to umAuthListener. Platforms other than QQ and WEIXIN are ignored.
            if (SHARE_MEDIA.QQ.equals(share_media)) {
                // 获取用户信息
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, umAuthListener);
            } else if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Authorization failure and cancellation are only logged; no message is shown to the
            // user.
            Log.i("onError", "onError: 授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i("onCancel", "onCancel: 授权取消");
        }
    };
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i("onStart", "onStart: ");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Reads the keys name, iconurl and openid from the profile map the SDK returns; a
            // missing key yields null.
            nickName = map.get("name");
            userIcon = map.get("iconurl");
            thirdUid = map.get("openid");


            thirdLogin(thirdUid, nickName, userIcon);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i("onError", "onError: 授權失敗");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i("onCancel", "onCancel: 授權取消");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK, which needs them to complete the authorization
        // started by doOauthVerify.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needs onCreateView to have run, since unbinder is assigned there.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Skips login and goes straight to MainActivity.
            case R.id.tvGyg:
                ActivitySwitcher.start(act, MainActivity.class);
                act.finishSelf();
                break;
            case R.id.tvAccountLogin:
                // Password tab: shows llAccount, restyles both tabs, masks the input and hides the
                // send-code view. The field is cleared so a code typed in the other mode is not
                // reused as a password.
                loginType = 0;
                llAccount.setVisibility(View.VISIBLE);
                tvAccountLogin.setBackgroundResource(R.drawable.bg_rect_top_10dp_main);
                tvAccountLogin.setTextColor(getResources().getColor(R.color.white));
                tvMessageLogin.setBackgroundResource(R.drawable.bg_rect_top_10dp_white);
                tvMessageLogin.setTextColor(getResources().getColor(R.color.main_color));
                etPassword.setHint("请输入密码");
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etPassword.setText("");
                tvSendCode.setVisibility(View.GONE);
                break;
            case R.id.tvMessageLogin:
                // Code tab mirrors the password tab; llAccount becomes INVISIBLE rather than GONE,
                // keeping its space, and the shared input switches to phone-style input for the
                // code.
                loginType = 1;
                llAccount.setVisibility(View.INVISIBLE);
                tvMessageLogin.setBackgroundResource(R.drawable.bg_rect_top_10dp_main);
                tvMessageLogin.setTextColor(getResources().getColor(R.color.white));
                tvAccountLogin.setBackgroundResource(R.drawable.bg_rect_top_10dp_white);
                tvAccountLogin.setTextColor(getResources().getColor(R.color.main_color));
                etPassword.setHint("请输入验证码");
                etPassword.setText("");
                etPassword.setInputType(InputType.TYPE_CLASS_PHONE);
                tvSendCode.setVisibility(View.VISIBLE);
                break;
            case R.id.tvRegister:
                // Register opens BindPhoneFra without a bundle, unlike the third-party path, which
                // passes openId and profile data.
                ActivitySwitcher.startFragment(act, BindPhoneFra.class);
                break;
            case R.id.tvForgetPsw:
                ActivitySwitcher.startFragment(act, FindBackPasswordFra.class);
                break;
            case R.id.btnLogin:
                // Both modes read the secret from etPassword: the password in mode 0, the SMS code
                // in mode 1. Example: in mode 1 with "1234" stored, typing "1234" calls
                // phoneLogin, "1243" shows the mismatch toast, and an empty field is rejected
                // before the stored code is checked.
                String phone = etAccount.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                if (StringUtil.isEmpty(phone)) {
                    ToastUtil.show("手机号不能为空");
                    return;
                }
                if (loginType == 0) {
                    if (StringUtil.isEmpty(password)) {
                        ToastUtil.show("密码不能为空");
                        return;
                    }
                    userLogin(phone, password);
                } else {
                    if (StringUtil.isEmpty(password)) {
                        ToastUtil.show("验证码不能为空");
                        return;
                    }
                    if (StringUtil.isEmpty(code)) {
                        ToastUtil.show("请获取验证码");
                        return;
                    }
                    if (!code.equals(password)) {
                        ToastUtil.show("验证码不正确");
                        return;
                    }
                    phoneLogin(phone);
                }
                break;
            case R.id.tv_send_code:
                phoneRegister();
                break;
            case R.id.ivWeChat:
                threeLoginType = "0";
                // Only WeChat is checked for an installed client; QQ goes straight to
                // authorization. threeLoginType is already set even when this check stops the
                // login.
                if (!isWeixinAvilible(mContext)) {
                    ToastUtil.show("请安装微信客户端");
                    return;
                }
                ToastUtil.show("正在跳转微信登录...");
                // The authorization result arrives in umOauthListener, which then requests the
                // profile.
                UMShareAPI.get(mContext).doOauthVerify(getActivity(),
                        SHARE_MEDIA.WEIXIN, umOauthListener);
                break;
            case R.id.ivQq:
                threeLoginType = "1";
                ToastUtil.show("正在跳转QQ登录...");
                UMShareAPI.get(mContext).doOauthVerify(getActivity(),
                        SHARE_MEDIA.QQ, umOauthListener);
                break;
        }
    }

    @Override
    public void onEvent(EventCenter.HcbEvent mEvent) {
        super.onEvent(mEvent);
        // Only EVT_LOGIN, the type registered in initView, is handled.
        switch (mEvent.type) {
            case EVT_LOGIN:
                act.finishSelf();
                break;
        }
    }

    /**
     * 判断手机是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans all installed packages for the WeChat client's package name; returns false when
        // the list is null or nothing matches.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;

                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
