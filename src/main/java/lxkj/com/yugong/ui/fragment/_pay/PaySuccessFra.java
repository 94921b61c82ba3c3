/*
 * Shows the payment-success screen and sends the user home from it instead of simply popping back.
 * The system back key, the title bar's left action and the bt_back button each post EVT_TOHOME on
 * the inherited eventCenter. onCreateView inflates and binds the layout, onResume installs the key
 * listener, and onDestroyView releases the ButterKnife binding.
 */
package lxkj.com.yugong.ui.fragment._pay;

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

public class PaySuccessFra extends TitleFragment implements NaviLeftListener{

    Unbinder unbinder;
    @BindView(R.id.bt_back)
    Button btBack;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_pay_success, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        setListener();
        getPaySuccessData();
    }

    private void setListener() {
    }

    private void getPaySuccessData() {
        getPaySuccessFormLocal();
        getPaySuccessFormServer();
    }

    @Override
    public String getTitleName() {
        return "付款成功";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Installed in onResume rather than in onCreateView because getView() returns the root
        // view only after onCreateView has returned; running it on every resume also takes focus
        // back so key events keep reaching the root view.
        setKeyListener();
    }

    private void setKeyListener() {
        View v = getView();
        // The root view has to be focusable in touch mode and focused, otherwise its OnKeyListener
        // never receives the back key.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the ACTION_DOWN event of the back key is handled; returning true consumes
                // it so it is not passed on as a normal back press.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    eventCenter.sendType(EventCenter.EventType.EVT_TOHOME);
                    return true;
                }

                return false;
            }
        });
    }

    private void getPaySuccessFormLocal() {
    }

    private void getPaySuccessFormServer() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView; a second unbind on the same binding throws,
        // so this must pair with exactly one bind.
        unbinder.unbind();
    }

    @Override
    public boolean onLeftClicked() {
        eventCenter.sendType(EventCenter.EventType.EVT_TOHOME);
        return true;
    }

    @OnClick(R.id.bt_back)
    public void onViewClicked() {
        eventCenter.sendType(EventCenter.EventType.EVT_TOHOME);
    }

}
