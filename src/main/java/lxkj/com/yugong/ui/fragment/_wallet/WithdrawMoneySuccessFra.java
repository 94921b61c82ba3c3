/*
 * Shows the withdrawal-submitted screen, titled "提交成功", and sends the EVT_TOHOME event through
 * eventCenter from three places: the hardware back key, the title bar's left button and the
 * bt_back button. onCreateView inflates the layout, binds it with ButterKnife, then runs the setup
 * and data hooks. onResume installs the back-key listener on the root view each time the screen
 * comes back. onDestroyView undoes the binding.
 */
package lxkj.com.yugong.ui.fragment._wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import lxkj.com.yugong.R;
import lxkj.com.yugong.actlink.NaviLeftListener;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.ui.fragment.TitleFragment;

public class WithdrawMoneySuccessFra extends TitleFragment implements NaviLeftListener {
    @BindView(R.id.bt_back)
    Button btBack;
    /**
     * Set by bind in onCreateView and used in onDestroyView, so it must not be null by then.
     */
    Unbinder unbinder;

    @Override
    public void onResume() {
        super.onResume();
        setKeyListener();
    }

    /**
     * 监听返回键
     */
    private void setKeyListener() {
        // The root view must be focusable and hold focus, or key events will not reach its
        // listener.
        View view = getView();
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Installed again on every onResume so that the root view takes focus back after another
        // screen had it.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is consumed, so the home event fires once per press; the
                // matching ACTION_UP returns false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    eventCenter.sendType(EventCenter.EventType.EVT_TOHOME);
                    return true;
                }
                return false;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_withdraw_money_success, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        setListener();
        getWithdrawMoneySuccessData();
    }

    /**
     * 初始化监听
     */
    private void setListener() {

    }

    /**
     * 获取数据
     */
    private void getWithdrawMoneySuccessData() {
        getWithdrawMoneySuccessFormLocal();
        getWithdrawMoneySuccessFormServer();
    }

    /**
     * 获取本地数据
     */
    private void getWithdrawMoneySuccessFormLocal() {

    }

    /**
     * 获取服务器数据
     */
    private void getWithdrawMoneySuccessFormServer() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "提交成功";
    }

    @Override
    public boolean onLeftClicked() {
        // The left button leads to the same home event as the back key and the bt_back button.
        eventCenter.sendType(EventCenter.EventType.EVT_TOHOME);
        return true;
    }

    @OnClick(R.id.bt_back)
    public void onViewClicked() {
        eventCenter.sendType(EventCenter.EventType.EVT_TOHOME);
    }
}
