/*
 * Builds a tabbed screen of skill orders. Seven list fragments, one per order status, are placed
 * in a ViewPager whose adapter also receives the tab titles, and the XTabLayout is then tied to
 * that pager. Each list fragment learns which status to show from a "status" string in its
 * arguments.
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

public class SkillOrderFra extends CachableFrg {

    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Pages in tab order; index i here pairs with title i in taskTypes, so both must keep the same
     * length and order.
     */
    private List<Fragment> fragments = new ArrayList();
    @Override
    protected void initView() {

        String[] taskTypes ={"全部","待沟通","待付款","进行中","已结算","不结算","举报中" };

        SkillOrderListFra skillOrderListFra0 =new SkillOrderListFra();
        Bundle bundle0 = new Bundle();
        // An empty status marks the first, all-orders tab; the other six tabs pass the codes "0"
        // through "5" in the order of their titles.
        bundle0.putString("status","");
        skillOrderListFra0.setArguments(bundle0);

        SkillOrderListFra skillOrderListFra1 =new SkillOrderListFra();
        Bundle bundle1 = new Bundle();
        bundle1.putString("status","0");
        skillOrderListFra1.setArguments(bundle1);

        SkillOrderListFra skillOrderListFra2 =new SkillOrderListFra();
        Bundle bundle2 = new Bundle();
        bundle2.putString("status","1");
        skillOrderListFra2.setArguments(bundle2);

        SkillOrderListFra skillOrderListFra3 =new SkillOrderListFra();
        Bundle bundle3 = new Bundle();
        bundle3.putString("status","2");
        skillOrderListFra3.setArguments(bundle3);
        
        SkillOrderListFra skillOrderListFra4 =new SkillOrderListFra();
        Bundle bundle4 = new Bundle();
        bundle4.putString("status","3");
        skillOrderListFra4.setArguments(bundle4);

        SkillOrderListFra skillOrderListFra5 =new SkillOrderListFra();
        Bundle bundle5 = new Bundle();
        bundle5.putString("status","4");
        skillOrderListFra5.setArguments(bundle5);

        SkillOrderListFra skillOrderListFra6 =new SkillOrderListFra();
        Bundle bundle6 = new Bundle();
        bundle6.putString("status","5");
        skillOrderListFra6.setArguments(bundle6);


        // Adding in this order gives pager positions 0 to 6, so position 3 shows the fragment with
        // status "2" under the fourth title.
        fragments.add(skillOrderListFra0);
        fragments.add(skillOrderListFra1);
        fragments.add(skillOrderListFra2);
        fragments.add(skillOrderListFra3);
        fragments.add(skillOrderListFra4);
        fragments.add(skillOrderListFra5);
        fragments.add(skillOrderListFra6);


        tab.setTabMode(0);
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, taskTypes));
        //给ViewPager设置适配器
        tab.setupWithViewPager(viewPager);
    }

    /**
     * This layout must contain the tab and viewPager ids bound above.
     */
    @Override
    protected int rootLayout() {
        return R.layout.fra_order_classifys;
    }

}
