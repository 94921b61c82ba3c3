/*
 * Builds a four-tab order screen. It creates four ChengJieSpaceOrderListFra pages, each given a
 * different "status" argument, and connects them to the ViewPager through an
 * MFragmentStatePagerAdapter, with XTabLayout tabs titled from a parallel array.
 */
package lxkj.com.yugong.ui.fragment.order.space;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.MFragmentStatePagerAdapter;
import lxkj.com.yugong.ui.fragment.CachableFrg;

public class ChengJieSpaceOrderFra extends CachableFrg {

    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Pages in tab order; index i pairs with titles[i] in initView.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @Override
    protected int rootLayout() {
        return R.layout.fra_order_classifys;
    }

    @Override
    protected void initView() {

        // Titles must stay in the same order as the fragments added below.
        String[] titles = {"全部", "待沟通", "已同意", "已拒绝"};

        ChengJieSpaceOrderListFra chengJieSpaceOrderListFra = new ChengJieSpaceOrderListFra();
        Bundle bundle = new Bundle();
        // The first page gets an empty status string, paired with the first title. Later pages get
        // "0", "1" and "2".
        bundle.putString("status", "");
        chengJieSpaceOrderListFra.setArguments(bundle);
        ChengJieSpaceOrderListFra chengJieSpaceOrderListFra1 = new ChengJieSpaceOrderListFra();
        Bundle bundle1 = new Bundle();
        bundle1.putString("status", "0");
        chengJieSpaceOrderListFra1.setArguments(bundle1);
        ChengJieSpaceOrderListFra chengJieSpaceOrderListFra2 = new ChengJieSpaceOrderListFra();
        Bundle bundle2 = new Bundle();
        bundle2.putString("status", "1");
        chengJieSpaceOrderListFra2.setArguments(bundle2);
        ChengJieSpaceOrderListFra chengJieSpaceOrderListFra3 = new ChengJieSpaceOrderListFra();
        Bundle bundle3 = new Bundle();
        bundle3.putString("status", "2");
        chengJieSpaceOrderListFra3.setArguments(bundle3);

        fragments.add(chengJieSpaceOrderListFra);
        fragments.add(chengJieSpaceOrderListFra1);
        fragments.add(chengJieSpaceOrderListFra2);
        fragments.add(chengJieSpaceOrderListFra3);

        // Fixed mode makes the four tabs share the bar width instead of scrolling.
        tab.setTabMode(XTabLayout.MODE_FIXED);
        // The child fragment manager keeps the pages owned by this fragment. The adapter is set
        // before setupWithViewPager so the tabs can take their titles from it.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        tab.setupWithViewPager(viewPager);
    }
}
