/*
 * attachToPager takes the pager as Object, so each implementer casts it to the pager type it
 * supports.
 */
package unnamed;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/** Links a page indicator to a pager (follows its page changes) and unlinks it. */
public interface PagerListener {
    void attachToPager(ScrollingPagerIndicator indicator, Object pager);

    void detachFromPager();
}
