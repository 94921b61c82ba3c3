package lxkj.com.yugong.ui.fragment.main;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.MFragmentStatePagerAdapter;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.order.MyChengJieFra;
import lxkj.com.yugong.ui.fragment.order.MyPushOrder;

/**
 * Order tab: the orders of what the user published and of what the user undertook, as two tabs.
 */
public class OrderFra extends CachableFrg {
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.vpOrder)
    ViewPager vpOrder;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int rootLayout() {
        return R.layout.fra_order;
    }

    @Override
    protected void initView() {
        String[] titles = {"我发布的", "我承接的"};
        fragments.add(new MyPushOrder());
        fragments.add(new MyChengJieFra());
        tab.setTabMode(XTabLayout.MODE_FIXED);
        // The pages are nested inside this fragment, so they use the child fragment manager.
        vpOrder.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        tab.setupWithViewPager(vpOrder);
    }
}
