package lxkj.com.yugong.ui.fragment.order;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.MFragmentStatePagerAdapter;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.order.advance.AdvanceOrderFra;
import lxkj.com.yugong.ui.fragment.order.skill.SkillOrderFra;
import lxkj.com.yugong.ui.fragment.order.space.SpaceOrderFra;
import lxkj.com.yugong.ui.fragment.order.task.TaskOrderFra;

/**
 * 我发布的订单
 * <p>
 * Task, skill, space and advance radio buttons over a pager of the matching order pages; the
 * buttons and the pages follow each other.
 */
public class MyPushOrder extends CachableFrg {
    @BindView(R.id.rbTask)
    RadioButton rbTask;
    @BindView(R.id.rbSkill)
    RadioButton rbSkill;
    @BindView(R.id.rbSpace)
    RadioButton rbSpace;
    @BindView(R.id.rbAdvance)
    RadioButton rbAdvance;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int rootLayout() {
        return R.layout.fra_my_order;
    }

    @Override
    protected void initView() {
        // The page order matches the buttons: task, skill, space, advance.
        String[] titles = {"任务", "技能", "空间", "进阶"};
        fragments.add(new TaskOrderFra());
        fragments.add(new SkillOrderFra());
        fragments.add(new SpaceOrderFra());
        fragments.add(new AdvanceOrderFra());
        // All four pages stay alive, so switching keeps each page and its loaded lists.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        // The pages are nested inside this fragment, so they use the child fragment manager.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbTask:
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.rbSkill:
                        viewPager.setCurrentItem(1, false);
                        break;
                    case R.id.rbSpace:
                        viewPager.setCurrentItem(2, false);
                        break;
                    case R.id.rbAdvance:
                        viewPager.setCurrentItem(3, false);
                        break;
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                RadioButton[] buttons = {rbTask, rbSkill, rbSpace, rbAdvance};
                buttons[position].setChecked(true);
            }
        });
        rbTask.setChecked(true);
    }
}
