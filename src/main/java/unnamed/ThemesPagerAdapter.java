/*
 * Backs a ViewPager with a list of fragments built up through addFragment. getItem and getFragment
 * return the same instances instead of creating new ones.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the store screens, one fragment each, in the order they were added.
 */
public final class ThemesPagerAdapter extends FragmentPagerAdapter {
    public final List<BaseFragment> pages = new ArrayList<>();

    public ThemesPagerAdapter(FragmentManager fragmentManager) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state; the other pages stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public final void addFragment(BaseFragment fragment) {
        // getCount reads this list live. Pages added after the pager has the adapter need
        // notifyDataSetChanged, or ViewPager throws when it sees the count change.
        pages.add(fragment);
    }

    public final BaseFragment getFragment(int position) {
        return pages.get(position);
    }

    @Override
    public final Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public final int getCount() {
        return pages.size();
    }
}
