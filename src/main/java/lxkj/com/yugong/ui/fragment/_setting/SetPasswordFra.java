/*
 * Screen that sets either a login password or a pay password, depending on an integer passed in
 * the hosting activity's intent. The text watcher reads that type to decide when the submit button
 * is enabled. For the pay type, more than six characters brings up a popup, and closing the popup
 * cuts the text back to six. Submitting posts an updatePassword command with the text passed
 * through Md5.encode. On success it broadcasts a Bundle and a setting event, then navigates back.
 */
package lxkj.com.yugong.ui.fragment._setting;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.Md5;
import lxkj.com.yugong.view.ConfirmTextView;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SetPasswordFra extends TitleFragment {

    Unbinder unbinder;

    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.bt_handIn)
    Button btHandIn;
    /**
     * 0 is the login password, 1 is the pay password, and -1 means the intent extra was missing;
     * with no extras at all it keeps its default of 0.
     */
    private int currentPasswordType;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_set_password, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // The input type is set here, after ButterKnife binding, so the bound EditText is not
        // null.
        initView();

        return rootView;
    }

    private void initView() {
        setListener();
        getSetPasswordData();
    }

    private void setListener() {
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean enable;
                // Any type other than 0 or 1 leaves the button in whatever state it already has.
                switch (currentPasswordType) {
                    // login password
                    case 0:
                        enable = !TextUtils.isEmpty(s);
                        btHandIn.setEnabled(enable);
                        break;
                    // pay password
                    case 1:
                        if (TextUtils.isEmpty(s)) {
                            btHandIn.setEnabled(false);
                            return;
                        }
                        int length = s.length();
                        // Example: a seventh digit opens the dialog and leaves the button
                        // disabled. Once the dialog is dismissed the text is trimmed to six, which
                        // fires this watcher again and enables the button.
                        if (length > 6) {
                            showText("温馨提示", "支付密码必须为 6 位数字");
                        }
                        btHandIn.setEnabled(length == 6);
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void showText(String title, String content) {
        // The keyboard is hidden first so it does not cover the popup.
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        ConfirmTextView confirmTextView = new ConfirmTextView(getContext(), title, content, R.layout.confirm_text, new ConfirmTextView.Callback() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });
        new XPopup.Builder(getContext()).setPopupCallback(new XPopupCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                // The text always has more than six characters here, because showText is only
                // called from the length > 6 branch. setText re-runs the watcher with length 6,
                // and setSelection moves the cursor to the end.
                etPassword.setText(etPassword.getText().subSequence(0, 6));
                etPassword.setSelection(6);
            }

            @Override
            public boolean onBackPressed() {
                return false;
            }

            @Override
            public void onCreated() {

            }
        })
                .asCustom(confirmTextView)
                .show();
    }

    private void getSetPasswordData() {
        getSetPasswordFormLocal();
        getSetPasswordFormServer();
    }

    private void getSetPasswordFormLocal() {
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            // Read again each time the view is created, so the type follows the current intent.
            currentPasswordType = extras.getInt("intentType", -1);
            switch (currentPasswordType) {
                case 0:
                    // Login passwords take any masked text; pay passwords get a masked numeric
                    // keypad.
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    break;
                case 1:
                    etPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.bt_handIn)
    public void onViewClicked() {
        handIn();
    }

    private void handIn() {
        // Disabled while the request is in flight to block double submission; onError and
        // onFailure enable it again.
        btHandIn.setEnabled(false);

        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "updatePassword");
        params.put("uid", userId);
        // The type goes to the server as a string such as "1".
        params.put("type", String.valueOf(currentPasswordType));
        params.put("password", Md5.encode(etPassword.getText().toString()));

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                if (result != null) {
                    Bundle bundle = new Bundle();
                    // Only the pay type adds a request code and an isPayPasswordAdded flag; a
                    // login change posts an empty Bundle.
                    switch (currentPasswordType) {
                        case 1:
                            bundle.putInt("requestCode", 1009);
                            bundle.putBoolean("isPayPasswordAdded", true);
                            break;
                    }
                    // Subscribers receive the Bundle before the setting event is sent and the
                    // screen is popped.
                    EventBus.getDefault().post(bundle);
                    eventCenter.sendType(EventCenter.EventType.EVT_TO_SETTING);
                    act.onBackPressed();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The view may already be unbound if the fragment was destroyed before the reply
                // arrived.
                if (btHandIn != null) {
                    btHandIn.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                if (btHandIn != null) {
                    btHandIn.setEnabled(true);
                }
            }
        });
    }

    private void getSetPasswordFormServer() {
    }

    @Override
    public String getTitleName() {
        return "设置密码";
    }
}
