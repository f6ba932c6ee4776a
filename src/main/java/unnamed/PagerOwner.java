/*
 * Exposes the pager so callers can change its paging without knowing the owner's type.
 */
package unnamed;

import com.mh.xiaomilauncher.util.CustomViewPager;

/**
 * Holder of the home pager, whose paging a home-page drag turns off and on again.
 */
public interface PagerOwner {
    CustomViewPager getViewPager();
}
