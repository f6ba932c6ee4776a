/*
 * Supplies desktop pages to a ViewPager. The count comes from a mutable State, and pages are built
 * lazily on first instantiate and cached in views and in activity.homePages. destroyItem only
 * detaches a view, so the cached page is reused when it is shown again.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import java.util.ArrayList;

/**
 * The desktop pager's pages: one HomeScreenView per page, built on first show and kept in
 * views (and in the activity's homePages) by index.
 */
public final class HomePagerAdapter extends PagerAdapter {
    public static final class State {
        /**
         * Starts at one page; as PagerAdapter requires, a change must be followed by
         * notifyDataSetChanged before the pager sees it.
         */
        public int pageCount = 1;
    }

    public final MainActivity activity;
    public final State state = new State();
    public final ArrayList<HomeScreenView> views = new ArrayList<>();

    public HomePagerAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return state.pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pads with nulls so that set(position) works for any position; for example, size 1 and
        // position 3 add three nulls.
        while (views.size() <= position) {
            views.add(null);
        }
        HomeScreenView page = views.get(position);
        if (page == null) {
            page = new HomeScreenView(activity, position);
            page.callbacks = activity;
            page.callback = new CallbackHost(activity, page);
            // A long press on the page's empty space opens the desktop menu (outside edit mode);
            // edit mode is entered by a long press on the content around the pages.
            page.setOnLongClickListener(new LongClickDispatcher(page, (byte) 0));
            views.set(position, page);
            // Also put in the activity's page map, so the activity can reach the page by index.
            activity.homePages.views.put(position, page);
            // The grid takes the page's own size (not the screen's) once the page is laid out.
            page.startSizeWatch();
            page.scheduleLayout(null);
        }
        // A cached page detached by destroyItem has no parent and is added back; a page still
        // attached is not added twice, which addView would reject.
        if (page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the page; it stays in views for reuse.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object that instantiateItem returns.
        return view == object;
    }
}
