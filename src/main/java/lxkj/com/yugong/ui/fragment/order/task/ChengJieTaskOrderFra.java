/*
 * Builds the status tabs for task orders the user undertook: seven ChengJieTaskOrderListFra pages,
 * each given its own "status" argument, sit in a pager under the tab strip. The pages are added in
 * the same order as the titles array, so the first title sits beside the page with an empty status
 * and the next six beside "0" through "5".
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

/**
 * 承接任务订单分类Fragment
 */

public class ChengJieTaskOrderFra extends CachableFrg {

    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int rootLayout() {
        return R.layout.fra_order_classifys;
    }

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        // Seven titles, one per page built below; a new status page needs a title at the same
        // index.
        String[] titles = new String[]{"全部", "待沟通", "待付款", "进行中", "已结算", "不结算", "举报中"};
        ChengJieTaskOrderListFra chengJieTaskOrderListFra = new ChengJieTaskOrderListFra();
        // Each page gets a new Bundle because setArguments keeps the Bundle it is given, so
        // reusing one object would leave every page holding the last status written.
        Bundle bundle = new Bundle();
        bundle.putString("status", "");
        chengJieTaskOrderListFra.setArguments(bundle);
        ChengJieTaskOrderListFra fra1 = new ChengJieTaskOrderListFra();
        bundle = new Bundle();
        bundle.putString("status", "0");
        fra1.setArguments(bundle);
        ChengJieTaskOrderListFra fra2 = new ChengJieTaskOrderListFra();
        bundle = new Bundle();
        bundle.putString("status", "1");
        fra2.setArguments(bundle);
        ChengJieTaskOrderListFra fra3 = new ChengJieTaskOrderListFra();
        bundle = new Bundle();
        bundle.putString("status", "2");
        fra3.setArguments(bundle);
        ChengJieTaskOrderListFra fra4 = new ChengJieTaskOrderListFra();
        bundle = new Bundle();
        bundle.putString("status", "3");
        fra4.setArguments(bundle);
        ChengJieTaskOrderListFra fra5 = new ChengJieTaskOrderListFra();
        bundle = new Bundle();
        bundle.putString("status", "4");
        fra5.setArguments(bundle);
        ChengJieTaskOrderListFra fra6 = new ChengJieTaskOrderListFra();
        bundle = new Bundle();
        bundle.putString("status", "5");
        fra6.setArguments(bundle);

        fragments.add(chengJieTaskOrderListFra);
        fragments.add(fra1);
        fragments.add(fra2);
        fragments.add(fra3);
        fragments.add(fra4);
        fragments.add(fra5);
        fragments.add(fra6);
        tab.setTabMode(0);
        // The child fragment manager owns the pages because they live inside this fragment's own
        // pager.
        MFragmentStatePagerAdapter adapter = new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tab.setupWithViewPager(viewPager);
    }

}
