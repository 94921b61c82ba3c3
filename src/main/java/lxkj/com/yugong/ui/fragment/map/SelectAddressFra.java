/*
 * Lets the user type a city and a detailed address, pre-filling the city from AppConsts.city.
 * Submitting checks both fields for text. It then returns them to the caller together with lat and
 * lng, hides the soft keyboard and closes the host. Views are bound in onCreateView and released
 * in onDestroyView.
 */
package lxkj.com.yugong.ui.fragment.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

import lxkj.com.yugong.AppConsts;
import lxkj.com.yugong.R;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.ToastUtil;

/**
 * 选择地址
 * <p>
 * Started for a result by the publish screens. The user enters the city and the address; the
 * screen finishes with result code 1 and the "city", "address", "lat" and "lng" extras. No map is
 * available here, so the coordinates are the screen's current location.
 */
public class SelectAddressFra extends TitleFragment {

    /**
     * The result code the publish screens look for.
     */
    private static final int RESULT_ADDRESS = 1;

    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.bt_handIn)
    Button btHandIn;
    /**
     * Holds the binding created in onCreateView. onDestroyView releases it.
     */
    Unbinder unbinder;

    @Override
    public String getTitleName() {
        return "选择地址";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fra_select_address, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        etCity.setText(AppConsts.city);
        // Puts the cursor after the pre-filled city. For example, a three-character city gives
        // selection index 3, so typing appends to it.
        etCity.setSelection(etCity.getText().length());
    }

    @OnClick(R.id.bt_handIn)
    public void onViewClicked() {
        // Both inputs are trimmed, so whitespace-only input becomes empty and fails the checks
        // below. For example, "  " becomes "".
        String city = etCity.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        // The city is checked first. If both fields are empty, only the city message is shown.
        if (TextUtils.isEmpty(city)) {
            ToastUtil.show("请输入城市");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.show("请输入详细地址");
            return;
        }

        Intent data = new Intent();
        data.putExtra("city", city);
        data.putExtra("address", address);
        data.putExtra("lat", lat);
        data.putExtra("lng", lng);
        // The result is set before the host closes, so the caller receives it when this screen
        // finishes.
        act.setResult(RESULT_ADDRESS, data);

        // getCurrentFocus returns null when no view has focus, and in that case there is no
        // keyboard window token to hide.
        View view = act.getCurrentFocus();
        if (null != view) {
            InputMethodManager manager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        act.finishSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings after the superclass has handled view destruction.
        unbinder.unbind();
    }
}
