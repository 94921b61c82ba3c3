/*
 * Edits the company website. The value in the host activity's "web" intent extra fills the field,
 * and the submit button is enabled only while the text is non-empty and differs from that value. A
 * tap posts a Bundle with requestCode 1006 and the text on the default EventBus, hides the
 * keyboard and finishes act through ActivitySwitcher.finishDown. The back handler and the submit
 * both use act, so this screen must sit in a NaviActivity, where act is non-null.
 */
package lxkj.com.yugong.ui.fragment._mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import lxkj.com.yugong.R;
import lxkj.com.yugong.actlink.NaviLeftListener;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.ui.fragment.TitleFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑公司网址
 * <p>
 */
public class ChangeWebFra extends TitleFragment implements NaviLeftListener {
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.bt_handIn)
    Button btHandIn;
    /**
     * Set in onCreateView by ButterKnife.bind and released in onDestroyView; the view fields are
     * only usable in between.
     */
    Unbinder unbinder;

    /**
     * The starting value and the one the button compares against; stays null when the activity has
     * no extras or no "web" entry.
     */
    private String companywebsite; // 公司网址

    @Override
    public String getTitleName() {
        return "公司网址";
    }

    /**
     * Only hides the soft keyboard of the focused view in act, when there is one, and returns
     * false in every case.
     */
    @Override
    public boolean onLeftClicked() {
        // 隐藏输入框
        View view = act.getCurrentFocus();
        if (null != view) {
            InputMethodManager manager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_change_web, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * The listener goes on before the prefill, so the prefill's setText already runs the enable
     * rule; text equal to companywebsite keeps the button disabled.
     */
    private void initView() {
        setListener();

        getChangeWebData();
    }

    private void setListener() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Worked example: with companywebsite "abc", "abcd" enables the button, and "abc"
                // or an empty field disables it; with no starting value, any non-empty text
                // enables it.
                btHandIn.setEnabled(!TextUtils.isEmpty(s) && (TextUtils.isEmpty(companywebsite)
                        || !TextUtils.isEmpty(companywebsite) && !companywebsite.equals(s.toString())));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void getChangeWebData() {
        // get data form local
        getChangeWebFormLocal();
    }

    private void getChangeWebFormLocal() {
        // 填充公司网址
        Bundle bundle = getActivity().getIntent().getExtras();
        // Taken from the host activity's intent rather than from fragment arguments; with no
        // extras the field starts empty.
        if (null != bundle) {
            // The value comes from the "web" extra and is posted back under "companywebsite".
            companywebsite = bundle.getString("web", null);
            if (!TextUtils.isEmpty(companywebsite)) {
                etContent.setText(companywebsite);
                // Moves the cursor to the end of the prefilled text.
                etContent.setSelection(companywebsite.length());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Steps run in this order: post the Bundle, hide the keyboard, then finish act; the text is
     * not checked apart from the button's enabled rule.
     */
    @OnClick(R.id.bt_handIn)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // 1006 tags the website result for EventBus subscribers.
        bundle.putInt("requestCode", 1006);
        // The text is sent as typed.
        bundle.putString("companywebsite", etContent.getText().toString());
        EventBus.getDefault().post(bundle);

        // 隐藏输入框
        View view = act.getCurrentFocus();
        if (null != view) {
            InputMethodManager manager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        ActivitySwitcher.finishDown(act);
    }
}
