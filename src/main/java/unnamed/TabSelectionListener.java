/*
 * Relays tab selection to a ThemeFragment: the tab's tag, cast to String, becomes selectedTab and
 * is passed to selectTab, while unselect and reselect do nothing.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

/**
 * Tabs of the applied-items page (kind 0): a selected tab shows the items of its category,
 * whose name the tab carries as its tag.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final ThemeFragment fragment;
    public final byte kind;

    public TabSelectionListener(ThemeFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The tag must be a String or null, or the cast throws. Storing it first means selectedTab
        // already holds the new value while selectTab runs.
        fragment.selectedTab = (String) tab.getTag();
        fragment.selectTab(fragment.selectedTab);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
