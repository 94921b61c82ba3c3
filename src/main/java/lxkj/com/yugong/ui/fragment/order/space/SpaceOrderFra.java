/*
 * Builds a four-tab pager of space order lists that differ only in the status string each list is
 * given. initView creates the list fragments and hands them, with their titles, to a state pager
 * adapter on the child fragment manager. It then links the tab bar to the pager, so tab and
 * viewPager must already be bound when it runs.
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

public class SpaceOrderFra extends CachableFrg {

    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int rootLayout() {
        return R.layout.fra_order_classifys;
    }

    @Override
    protected void initView() {
        // Titles pair with the fragments list by index, so both must keep the same length and
        // order.
        String[] titles = {"全部", "待沟通", "已同意", "已拒绝"};

        SpaceOrderListFra fra1 = new SpaceOrderListFra();
        Bundle bundle1 = new Bundle();
        // The first tab's empty status is passed unchanged into the list request's state field;
        // the other tabs pass "0", "1" and "2".
        bundle1.putString("status", "");
        fra1.setArguments(bundle1);

        SpaceOrderListFra fra2 = new SpaceOrderListFra();
        Bundle bundle2 = new Bundle();
        bundle2.putString("status", "0");
        fra2.setArguments(bundle2);

        SpaceOrderListFra fra3 = new SpaceOrderListFra();
        Bundle bundle3 = new Bundle();
        bundle3.putString("status", "1");
        fra3.setArguments(bundle3);

        SpaceOrderListFra fra4 = new SpaceOrderListFra();
        Bundle bundle4 = new Bundle();
        bundle4.putString("status", "2");
        fra4.setArguments(bundle4);

        fragments.add(fra1);
        fragments.add(fra2);
        fragments.add(fra3);
        fragments.add(fra4);
        tab.setTabMode(XTabLayout.MODE_FIXED);
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        // The adapter is attached before the tab bar is linked, so the bar finds a populated pager
        // to build its tabs from.
        tab.setupWithViewPager(viewPager);
    }
}
