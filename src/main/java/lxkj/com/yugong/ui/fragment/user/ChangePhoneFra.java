/*
 * Screen for changing the bound phone number: the user asks for an SMS code for the typed number,
 * enters it, ticks the agreement box and submits. getCode posts sendSms and keeps the code and
 * phone that succeeded in fields. The submit branch of onClick checks the typed code and current
 * number against those fields before updateUserPhone posts editMasterInfo. On success the saved
 * uid is blanked, the activity finishes, a logout event is sent and the login screen opens, so the
 * user must sign in again.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.WebFra;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.utils.SharePrefUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.StringUtils;
import lxkj.com.yugong.utils.TimerUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Response;

public class ChangePhoneFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    Unbinder unbinder;

    /**
     * Code from the last sendSms response whose result was "0". It stays null until then, so
     * submit fails the code check until a code has been sent.
     */
    private String code;
    /**
     * Trimmed number the code was sent to. Submit requires the current trimmed input to equal it.
     */
    private String codePhone;
    /**
     * Kept in step with cbCheck by the listener set in initView. It starts false, so submit is
     * blocked until the box is ticked.
     */
    private boolean isAgree = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_change_phone, container, false);
        // Binding must come before initView, which dereferences the bound views. The Unbinder is
        // kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    private void initView() {
        tvSendCode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvAgree.setOnClickListener(this);

        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree = isChecked;

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields set by bind. A second unbind throws, as the binding class
        // shows.
        unbinder.unbind();
    }

    /**
     * Validates the trimmed number again, then posts sendSms. Only a result of "0" updates code
     * and codePhone and passes tvSendCode to TimerUtil; any other result shows the server's note.
     */
    private void getCode() {

        final String phone = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!StringUtils.isMobile(phone)) {
            ToastUtil.show("你输入的手机号格式不正确");
            return;
        }


        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "sendSms");
        map.put("phone", phone);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                if (bean.getResult().equals("0")) {
                    code = bean.getCode();
                    // Stores the phone captured before the request, not whatever the field holds
                    // when the response arrives.
                    codePhone = phone;
                    ToastUtil.show("验证码已发送，请注意查收");
                    new TimerUtil(tvSendCode).timers();
                } else {
                    ToastUtil.show(bean.getResultNote());
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show(getString(R.string.httperror));
            }
        });

    }

    /**
     * Sends the field text untrimmed as the new phone, with the current userId. onSuccess does not
     * inspect the bean's result code: it shows the note and goes on to log out.
     */
    private void updateUserPhone() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "editMasterInfo");
        map.put("phone", etAccount.getText().toString());
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                ToastUtil.show(bean.getResultNote());
                // Saves the new number locally and blanks the saved uid, so the session is dropped
                // before the login screen opens.
                SharePrefUtil.saveString(mContext, "phone", etAccount.getText().toString());//修改本地保存的手机号
                SharePrefUtil.saveString(mContext, "uid", "");
                // Finishes the current activity, broadcasts EVT_LOGOUT, then starts LoginFra from
                // act.
                act.finish();
                eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                ActivitySwitcher.startFragment(act, LoginFra.class);//去登录界面
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agree:
                // Opens the agreement page in WebFra, passing title and url extras.
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "用户协议");
                bundle1.putString("url", Url.REGISTER_AGREEMENT_URL);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle1);
                break;
            case R.id.tv_send_code:

                // These checks read the untrimmed text; getCode repeats them on the trimmed value
                // before sending.
                if (StringUtil.isEmpty(etAccount.getText().toString())) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                if (!StringUtils.isMobile(etAccount.getText().toString())) {
                    ToastUtil.show("手机号格式不正确");
                    return;
                }
                getCode();
                break;
            case R.id.tv_submit:
                if (StringUtil.isEmpty(etAccount.getText().toString())) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                if (!StringUtils.isMobile(etAccount.getText().toString())) {
                    ToastUtil.show("手机号格式不正确");
                    return;
                }
                if (StringUtil.isEmpty(etCode.getText().toString())) {
                    ToastUtil.show("验证码不能为空");
                    return;
                }
                // Example: a code of 1234 is sent to 13800000000. If the user types 1234 but then
                // changes the number to 13900000000, this check fails because codePhone no longer
                // matches. A null code, meaning nothing was sent, never equals the typed string.
                if (!etCode.getText().toString().equals(code) || !etAccount.getText().toString().trim().equals(codePhone)) {
                    ToastUtil.show("验证码不正确");
                    return;
                }
                // The agreement is checked last, so missing or wrong codes are reported before it.
                if (!isAgree) {
                    ToastUtil.show("请同意用户协议");
                    return;
                }
                updateUserPhone();

                break;
        }
    }

    @Override
    public String getTitleName() {
        // Title text this fragment hands to TitleFragment.
        return "绑定手机号";
    }
}
