package lxkj.com.yugong.ui.fragment.circle.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of the all-circles screen: one page per circle class, in the order of the list given.
 */
public class TypesPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public TypesPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
