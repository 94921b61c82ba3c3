package lxkj.com.yugong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.yugong.GlobalBeans;
import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.MessageNumBean;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.ui.fragment.main.CircleFra;
import lxkj.com.yugong.ui.fragment.main.HomeFra;
import lxkj.com.yugong.ui.fragment.main.MineFra;
import lxkj.com.yugong.ui.fragment.main.OrderFra;
import lxkj.com.yugong.utils.ScreenUtil;
import lxkj.com.yugong.utils.ToastUtil;
import lxkj.com.yugong.view.CustomHintDialog;
import lxkj.com.yugong.view.PopSelectPushType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen with five bottom tabs and a push button overlaid on top.
 */
public class MainActivity extends BaseFragAct implements TabHost.OnTabChangeListener, EventCenter.EventListener {
    /**
     * Milliseconds, used for the double-back exit window.
     */
    private static final int SECOND = 1000;
    @BindView(R.id.tabhost)
    public FragmentTabHost mTabHost;
    @BindView(R.id.ll_push)
    LinearLayout llPush;
    /**
     * curTab is the tab drawn as selected. tabIdx is the tab restored in onResume, and EVT_TOHOME
     * resets it to 0.
     */
    private int curTab = 0;
    private int tabIdx = 0;
    private List<TabDesc> tabs = new ArrayList<TabDesc>() {{
        add(TabDesc.make("home", R.string.home,
                R.mipmap.ic_home, R.mipmap.ic_home_choose, HomeFra.class));
        add(TabDesc.make("order", R.string.order,
                R.mipmap.ic_order, R.mipmap.ic_order_choose, OrderFra.class));
        // This slot has no fragment class. Code below relies on the order and count of these tabs:
        // index 1 is order, 3 is circle, and 5 tabs in total.
        add(TabDesc.make("empty", R.string.empty,
                R.mipmap.ic_order, R.mipmap.ic_order, null));
        add(TabDesc.make("circle", R.string.circle,
                R.mipmap.ic_circle, R.mipmap.ic_circle_choose, CircleFra.class));
        add(TabDesc.make("mine", R.string.mine,
                R.mipmap.ic_mine, R.mipmap.ic_mine_choose, MineFra.class));
    }};
    private long backPressTime = 0L;
    PopSelectPushType popSelectPushType;
    TextView tvMessageNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Ensures GlobalBeans exists before super.onCreate runs.
        if (GlobalBeans.getSelf() == null) {
            GlobalBeans.initForMainUI(getApplication());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initTabHost();
        // Registered after initTabHost, so tvMessageNum is already set when onGetMessage runs.
        EventBus.getDefault().register(this);
        // onTabChanged ignores the current index, so the initial tab 0 must be drawn selected
        // here.
        setTabSelected(curTab, true);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGOUT);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_TOHOME);

        ViewGroup.LayoutParams layoutParams = llPush.getLayoutParams();
        // Gives the push button one tab's width, e.g. 1080 px / 5 = 216 px.
        layoutParams.width = ScreenUtil.getScreenWidth(this) / 5;
        llPush.setLayoutParams(layoutParams);

        eventCenter.registEvent(this, EventCenter.EventType.EVT_PUSHSUCCESS);
        Log.e("token", JPushInterface.getRegistrationID(getApplicationContext()));

    }

    @OnClick(R.id.ll_push)
    void toPush() {
        // Created once on first tap, then reused.
        if (popSelectPushType == null) {
            popSelectPushType = new PopSelectPushType(this);
        }
        popSelectPushType.showAtLocation(mTabHost, Gravity.RIGHT, 0, 0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Returns to tabIdx, which is 0 after EVT_TOHOME.
        mTabHost.setCurrentTab(tabIdx);
    }

    private void initTabHost() {
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (int i = 0; i < tabs.size(); i++) {
            TabDesc desc = tabs.get(i);
            View viewTab = makeTabView();

            TextView tvTabLabel = (TextView) viewTab.findViewById(R.id.tab_label);
            tvTabLabel.setText(desc.name);

            // The circle tab holds the unread badge that onGetMessage updates.
            if (i == 3) {
                tvMessageNum = (TextView) viewTab.findViewById(R.id.tvMessageNum);
            }
            refreshTab(viewTab, desc, false);
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(desc.tag).setIndicator(viewTab);
            mTabHost.addTab(tabSpec, desc.frgClass, null);
        }
        mTabHost.setBackgroundResource(R.color.white);
        mTabHost.getTabWidget().setDividerDrawable(null);
        mTabHost.setOnTabChangedListener(this);
    }

    private void setTabSelected(int index, boolean selected) {
        View viewTab = mTabHost.getTabWidget().getChildAt(index);
        refreshTab(viewTab, tabs.get(index), selected);
    }

    private View makeTabView() {
        LayoutInflater inflater = getLayoutInflater();
        // Not attached here; setIndicator hands the view to the tab widget.
        return inflater.inflate(R.layout.maintab, mTabHost.getTabWidget(), false);
    }

    private void refreshTab(View viewTab, TabDesc desc, boolean selected) {
        ImageView ivTabIcon = (ImageView) viewTab.findViewById(R.id.tab_image);
        ivTabIcon.setImageResource(selected ? desc.icSelect : desc.icNormal);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGOUT);
        mTabHost = null;

        for (int i = 0; i < tabs.size(); i++) {
            TabDesc desc = tabs.get(i);
            desc.frgClass = null;
        }
        tabs = null;

        System.gc();
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        switch (event.type) {
            case EVT_LOGOUT:
                onExit();
                break;
            case EVT_TOHOME:
                tabIdx = 0;
                break;
            case EVT_PUSHSUCCESS:
                if (popSelectPushType != null) {
                    popSelectPushType.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageNumBean bean) {
        // A null or "0" count hides the badge. Any other string is shown exactly as received.
        if (bean.getAllcount() == null || bean.getAllcount().equals("0")) {
            tvMessageNum.setVisibility(View.GONE);
        } else {
            tvMessageNum.setText(bean.getAllcount());
            tvMessageNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        tabIdx = mTabHost.getCurrentTab();
        // Reselecting the current tab changes nothing.
        if (tabIdx == curTab) return;

        setTabSelected(curTab, false);
        curTab = tabIdx;
        setTabSelected(curTab, true);

        // Every switch to the order tab shows this notice again.
        if (curTab == 1) {
            CustomHintDialog hint = new CustomHintDialog(this, "请认真甄别信息的真实性，并认真检阅电子合约，平台将有百分之5的抽佣提现哦！");
            hint.show();
        }
    }

    /**
     * Describes one tab. name and the icons are resource ids.
     */
    private static class TabDesc {
        String tag;
        int name;
        int icNormal;
        int icSelect;
        Class<? extends Fragment> frgClass;

        static TabDesc make(String tag, int name,
                            int icNormal, int icSelect, Class<? extends Fragment> frg) {
            TabDesc desc = new TabDesc();
            desc.tag = tag;
            desc.name = name;
            desc.icNormal = icNormal;
            desc.icSelect = icSelect;
            desc.frgClass = frg;
            return desc;
        }
    }

    @Override
    public void onBackPressed() {
        long curPressTime = SystemClock.uptimeMillis();
        // The first press only shows a toast. A second press within 2000 ms exits. Uptime is used
        // because it ignores wall-clock changes.
        if (curPressTime - backPressTime > 2 * SECOND) {
            backPressTime = curPressTime;
            ToastUtil.show(getString(R.string.press_again_to_leave));
        } else {
            ToastUtil.cancel();
            onExit();
        }
    }

    /**
     * Shared by logout and double-back. It finishes the activity and tears down beans if present.
     */
    private void onExit() {
        finish();
        if (beans != null)
            beans.onTerminate();
    }


}
