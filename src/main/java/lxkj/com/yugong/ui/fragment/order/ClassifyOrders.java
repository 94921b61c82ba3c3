/*
 * Shows task orders in seven swipeable tabs, one TaskOrderListFra per status filter. initView
 * builds each page with a "status" argument, then wires the pager to the scrollable tab bar
 * through a state pager adapter. The tab and viewPager fields must already be bound when initView
 * runs, since it uses both. onCreateView binds them onto the view that the base class returns.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.MFragmentStatePagerAdapter;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.order.task.TaskOrderListFra;

/**
 * 分类订单
 */
public class ClassifyOrders extends CachableFrg {
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    Unbinder unbinder;
    /**
     * Pages in tab order; index i must match titles[i].
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        // Seven titles for seven pages, in the same order as the fragments list.
        String[] titles = new String[]{"全部", "待沟通", "待付款", "进行中", "已结算", "不结算", "举报中"};
        TaskOrderListFra taskOrderListFra0 = new TaskOrderListFra();
        Bundle bundle = new Bundle();
        // An empty status is used for the "all" tab, the only page without a numeric filter.
        bundle.putString("status", "");
        taskOrderListFra0.setArguments(bundle);

        TaskOrderListFra taskOrderListFra = new TaskOrderListFra();
        Bundle bundle1 = new Bundle();
        bundle1.putString("status", "0");
        taskOrderListFra.setArguments(bundle1);

        TaskOrderListFra taskOrderListFra1 = new TaskOrderListFra();
        Bundle bundle2 = new Bundle();
        bundle2.putString("status", "1");
        taskOrderListFra1.setArguments(bundle2);

        TaskOrderListFra taskOrderListFra2 = new TaskOrderListFra();
        Bundle bundle3 = new Bundle();
        bundle3.putString("status", "2");
        taskOrderListFra2.setArguments(bundle3);

        TaskOrderListFra taskOrderListFra3 = new TaskOrderListFra();
        Bundle bundle4 = new Bundle();
        bundle4.putString("status", "3");
        taskOrderListFra3.setArguments(bundle4);

        // The variable names run out of order, but the add order below places status "4" at index
        // 5 and "5" at index 6, matching the last two titles.
        TaskOrderListFra taskOrderListFra5 = new TaskOrderListFra();
        Bundle bundle5 = new Bundle();
        bundle5.putString("status", "4");
        taskOrderListFra5.setArguments(bundle5);

        TaskOrderListFra taskOrderListFra4 = new TaskOrderListFra();
        Bundle bundle6 = new Bundle();
        bundle6.putString("status", "5");
        taskOrderListFra4.setArguments(bundle6);

        // Status by tab index: "", then "0" to "5" at indexes 1 to 6.
        fragments.add(taskOrderListFra0);
        fragments.add(taskOrderListFra);
        fragments.add(taskOrderListFra1);
        fragments.add(taskOrderListFra2);
        fragments.add(taskOrderListFra3);
        fragments.add(taskOrderListFra5);
        fragments.add(taskOrderListFra4);

        // Scrollable mode lets the seven tabs extend past the screen width.
        tab.setTabMode(XTabLayout.MODE_SCROLLABLE);
        // The child fragment manager scopes the pages to this fragment rather than the activity.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        tab.setupWithViewPager(viewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view from super, so tab and viewPager must exist in that view's
        // layout.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }


    @Override
    protected int rootLayout() {
        // This layout must contain the tab and viewPager ids, or binding fails.
        return R.layout.fra_order_classifys;
    }
}
