/*
 * Builds a tabbed screen of task orders. Seven list fragments each get a "status" argument, and a
 * ViewPager pages them through an adapter that also receives the tab titles; the tab bar is then
 * linked to that pager. initView uses the bound tab and viewPager fields, so they must be bound
 * before it runs.
 */
package lxkj.com.yugong.ui.fragment.order.task;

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

public class TaskOrderFra extends CachableFrg {
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Filled only in initView, and never cleared; a second call would append seven more pages.
     */
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected void initView() {
        // Titles match pages by position, so this order must follow the fragments.add order below.
        String[] ss = {"全部","待沟通","待付款","进行中","已结算","不结算","举报中"};
        TaskOrderListFra fra = new TaskOrderListFra();
        Bundle b = new Bundle();
        // An empty status goes to the first tab, "全部"; the following tabs pass "0" through "5" in
        // order.
        b.putString("status", "");
        fra.setArguments(b);

        TaskOrderListFra fra1 = new TaskOrderListFra();
        Bundle b1 = new Bundle();
        b1.putString("status", "0");
        fra1.setArguments(b1);
        TaskOrderListFra fra2 = new TaskOrderListFra();
        Bundle b2 = new Bundle();
        b2.putString("status", "1");
        fra2.setArguments(b2);
        TaskOrderListFra fra3 = new TaskOrderListFra();
        Bundle b3 = new Bundle();
        b3.putString("status", "2");
        fra3.setArguments(b3);
        TaskOrderListFra fra4 = new TaskOrderListFra();
        Bundle b4 = new Bundle();
        b4.putString("status", "3");
        fra4.setArguments(b4);
        TaskOrderListFra fra5 = new TaskOrderListFra();
        Bundle b5 = new Bundle();
        b5.putString("status", "4");
        fra5.setArguments(b5);
        TaskOrderListFra fra6 = new TaskOrderListFra();
        Bundle b6 = new Bundle();
        b6.putString("status", "5");
        fra6.setArguments(b6);


        fragments.add(fra);
        fragments.add(fra1);
        fragments.add(fra2);
        fragments.add(fra3);
        fragments.add(fra4);
        fragments.add(fra5);
        fragments.add(fra6);
        // Scrollable mode lets the seven titles run wider than the screen.
        tab.setTabMode(XTabLayout.MODE_SCROLLABLE);
        // Using the child fragment manager ties the pages to this fragment rather than the
        // activity.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, ss));
        // Comes after setAdapter so the tabs are built from the pager's adapter.
        tab.setupWithViewPager(viewPager);
    }

    @Override
    protected int rootLayout() {
        return R.layout.fra_order_classifys;
    }
}
