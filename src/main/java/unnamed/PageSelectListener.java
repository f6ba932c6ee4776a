/*
 * Tab listener whose kind byte picks the reaction to a tab selection; unselect and reselect do
 * nothing.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class PageSelectListener implements TabLayout.OnTabSelectedListener {
    public final byte kind;
    public final Object target;

    public PageSelectListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        byte kind = this.kind;
        Object target = this.target;
        // Kind 0 treats target as a ThemeFragment: the tab's tag string is stored as selectedTab,
        // then passed to selectTab. Any other kind treats target as a ViewPager and moves it to
        // the tab's position.
        switch (kind) {
            case 0:
                ThemeFragment fragment = (ThemeFragment) target;
                fragment.selectTab(fragment.selectedTab = (String) tab.getTag());
                break;
            default:
                ((ViewPager) target).setCurrentItem(tab.getPosition());
                break;
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
