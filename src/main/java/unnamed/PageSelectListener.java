package unnamed;

import androidx.viewpager.widget.ViewPager;

public final class PageSelectListener implements TabSelectListener {
    public final byte kind;
    public final Object target;

    public PageSelectListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTabSelected(Tab tab) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ThemeFragment fragment = (ThemeFragment) target;
                fragment.selectTab(fragment.selectedTab = tab.tag);
                break;
            default:
                ((ViewPager) target).setCurrentItem(tab.position);
                break;
        }
    }
}
