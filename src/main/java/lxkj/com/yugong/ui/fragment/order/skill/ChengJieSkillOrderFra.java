/*
 * Builds the skill order screen: a tab strip over a pager of seven ChengJieSkillOrderListFra
 * pages. initView creates one page per title and gives each page a "status" argument. It then
 * hands the pages and titles to MFragmentStatePagerAdapter and links the tabs to the pager. The
 * titles array and the fragments list are passed in the same order and with the same length, index
 * for index.
 */
package lxkj.com.yugong.ui.fragment.order.skill;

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
 * 成接技能订单分类Fragment
 */

public class ChengJieSkillOrderFra extends CachableFrg {

    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int rootLayout() {
        return R.layout.fra_order_classifys;
    }

    /**
     * Pages in tab order. The pager adapter receives this same list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        // These titles pair with the pages added below. "全部" gets status "", and each following
        // title gets "0" through "5" in order, so there are seven titles and seven pages.
        String[] titles = new String[]{"全部", "待沟通", "待付款", "进行中", "已结算", "不结算", "举报中"};
        ChengJieSkillOrderListFra chengJieSkillOrderListFra = new ChengJieSkillOrderListFra();
        // Each page gets a fresh Bundle, so every fragment holds its own status value rather than
        // sharing one object.
        Bundle bundle = new Bundle();
        bundle.putString("status", "");
        chengJieSkillOrderListFra.setArguments(bundle);
        ChengJieSkillOrderListFra fra1 = new ChengJieSkillOrderListFra();
        bundle = new Bundle();
        bundle.putString("status", "0");
        fra1.setArguments(bundle);
        ChengJieSkillOrderListFra fra2 = new ChengJieSkillOrderListFra();
        bundle = new Bundle();
        bundle.putString("status", "1");
        fra2.setArguments(bundle);
        ChengJieSkillOrderListFra fra3 = new ChengJieSkillOrderListFra();
        bundle = new Bundle();
        bundle.putString("status", "2");
        fra3.setArguments(bundle);
        ChengJieSkillOrderListFra fra4 = new ChengJieSkillOrderListFra();
        bundle = new Bundle();
        bundle.putString("status", "3");
        fra4.setArguments(bundle);
        ChengJieSkillOrderListFra fra5 = new ChengJieSkillOrderListFra();
        bundle = new Bundle();
        bundle.putString("status", "4");
        fra5.setArguments(bundle);
        ChengJieSkillOrderListFra fra6 = new ChengJieSkillOrderListFra();
        bundle = new Bundle();
        bundle.putString("status", "5");
        fra6.setArguments(bundle);

        fragments.add(chengJieSkillOrderListFra);
        fragments.add(fra1);
        fragments.add(fra2);
        fragments.add(fra3);
        fragments.add(fra4);
        fragments.add(fra5);
        fragments.add(fra6);
        tab.setTabMode(0);
        // The child fragment manager is used because the pages live inside this fragment.
        MFragmentStatePagerAdapter adapter = new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // This call comes after setAdapter, so the tabs are built from the adapter's pages and
        // titles.
        tab.setupWithViewPager(viewPager);
    }

}
