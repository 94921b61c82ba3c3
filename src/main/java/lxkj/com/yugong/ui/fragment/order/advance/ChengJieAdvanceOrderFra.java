/*
 * Builds a scrollable tab strip over seven order lists. Each list is a ChengJieAdvanceOrderListFra
 * that differs only in the status string it receives as an argument. initView() creates the pages
 * and gives them, with their titles, to a pager adapter. It then links the tab strip to the pager
 * so that tabs and pages move together.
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

/**
 * 成为大神订单标签
 * */

public class ChengJieAdvanceOrderFra extends CachableFrg {

    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Holds the pages in tab order, so the page at index i sits under title ss[i].
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int rootLayout() {
        return R.layout.fra_order_classifys;
    }

    @Override
    protected void initView() {
        // Titles are paired with pages by position only, so adding or reordering a tab means
        // changing both this array and the fragments list in step.
        String[] ss = {"全部", "待沟通", "待付款", "进行中", "已结算", "不结算", "举报中"};

        ChengJieAdvanceOrderListFra fra1 = new ChengJieAdvanceOrderListFra();
        Bundle bundle1 = new Bundle();
        // The first tab passes an empty status, and the list page sends it unchanged as the state
        // filter of its request.
        bundle1.putString("status", "");
        fra1.setArguments(bundle1);

        ChengJieAdvanceOrderListFra fra2 = new ChengJieAdvanceOrderListFra();
        Bundle bundle2 = new Bundle();
        // The remaining tabs get the statuses "0" through "5" in order, one for each title after
        // the first.
        bundle2.putString("status", "0");
        fra2.setArguments(bundle2);

        ChengJieAdvanceOrderListFra fra3 = new ChengJieAdvanceOrderListFra();
        Bundle bundle3 = new Bundle();
        bundle3.putString("status", "1");
        fra3.setArguments(bundle3);

        ChengJieAdvanceOrderListFra fra4 = new ChengJieAdvanceOrderListFra();
        Bundle bundle4 = new Bundle();
        bundle4.putString("status", "2");
        fra4.setArguments(bundle4);

        ChengJieAdvanceOrderListFra fra5 = new ChengJieAdvanceOrderListFra();
        Bundle bundle5 = new Bundle();
        bundle5.putString("status", "3");
        fra5.setArguments(bundle5);

        ChengJieAdvanceOrderListFra fra6 = new ChengJieAdvanceOrderListFra();
        Bundle bundle6 = new Bundle();
        bundle6.putString("status", "4");
        fra6.setArguments(bundle6);

        ChengJieAdvanceOrderListFra fra7 = new ChengJieAdvanceOrderListFra();
        Bundle bundle7 = new Bundle();
        bundle7.putString("status", "5");
        fra7.setArguments(bundle7);

        // Pages are added in the same order as ss, and that order alone keeps each title over the
        // right list.
        fragments.add(fra1);
        fragments.add(fra2);
        fragments.add(fra3);
        fragments.add(fra4);
        fragments.add(fra5);
        fragments.add(fra6);
        fragments.add(fra7);


        // Scrollable mode lets the seven titles run past the screen width instead of being
        // squeezed into it.
        tab.setTabMode(XTabLayout.MODE_SCROLLABLE);
        // The child fragment manager ties the pages to this fragment's lifecycle. The adapter is
        // set before setupWithViewPager so the tabs can be built from its titles.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, ss));
        tab.setupWithViewPager(viewPager);
    }
}
