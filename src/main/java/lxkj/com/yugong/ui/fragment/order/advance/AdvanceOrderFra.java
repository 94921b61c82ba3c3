/*
 * Builds a tabbed list of advance orders: seven AdvanceOrderListFra pages, each told which orders
 * to show through a "status" argument, sit in a ViewPager whose tabs take their labels from the
 * titles array. All setup happens in initView, which fills the fragments list and then hands it
 * with the titles to the pager adapter.
 */
package lxkj.com.yugong.ui.fragment.order.advance;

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

public class AdvanceOrderFra extends CachableFrg {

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

        // Seven titles pair by index with the seven pages added below, so adding a tab means
        // adding both a title and a page at the same position.
        String[] titles = {"全部", "待沟通", "待付款", "进行中", "已结算","不结算", "举报中"};

        AdvanceOrderListFra fra0 = new AdvanceOrderListFra();
        Bundle bd0 = new Bundle();
        // The first tab passes an empty status; each later tab at index i passes i-1 as text, so
        // the third tab titled 待付款 gets "1".
        bd0.putString("status", "");
        fra0.setArguments(bd0);
        AdvanceOrderListFra fra1 = new AdvanceOrderListFra();
        Bundle bd1 = new Bundle();
        bd1.putString("status", "0");
        fra1.setArguments(bd1);
        AdvanceOrderListFra fra2 = new AdvanceOrderListFra();
        Bundle bd2 = new Bundle();
        bd2.putString("status", "1");
        fra2.setArguments(bd2);
        AdvanceOrderListFra fra3 = new AdvanceOrderListFra();
        Bundle bd3 = new Bundle();
        bd3.putString("status", "2");
        fra3.setArguments(bd3);
        AdvanceOrderListFra fra4 = new AdvanceOrderListFra();
        Bundle bd4 = new Bundle();
        bd4.putString("status", "3");
        fra4.setArguments(bd4);
        AdvanceOrderListFra fra5 = new AdvanceOrderListFra();
        Bundle bd5 = new Bundle();
        bd5.putString("status", "4");
        fra5.setArguments(bd5);
        AdvanceOrderListFra fra6 = new AdvanceOrderListFra();
        Bundle bd6 = new Bundle();
        bd6.putString("status", "5");
        fra6.setArguments(bd6);

        fragments.add(fra0);
        fragments.add(fra1);
        fragments.add(fra2);
        fragments.add(fra3);
        fragments.add(fra4);
        fragments.add(fra5);
        fragments.add(fra6);

        /**
         * 设置ViewPager
         */
        tab.setTabMode(0);
        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        // Linked after setAdapter so the tab layout has the pager's pages to build its tabs from.
        tab.setupWithViewPager(viewPager);
    }
}
