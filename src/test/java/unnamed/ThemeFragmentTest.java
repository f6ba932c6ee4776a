/*
 * Opens the store activity, switches to its profile page through the bottom navigation, and checks
 * that every tab label in that page's tab layout is laid out on exactly one line. label walks each
 * tab's view to find the text whose line count is read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mh.xiaomilauncher.SentRequests;
import com.mh.xiaomilauncher.activity.ThemesNewActivity;
import com.roshan.apps.neon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The store's profile page: a tab for each kind of applied item. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeFragmentTest {

    /**
     * Depth-first search that returns the view itself if it is a TextView, otherwise the first
     * TextView found in child order, or null when the subtree holds none.
     */
    private static TextView label(View view) {
        if (view instanceof TextView) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = label(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void eachTabLabelStaysOnOneLine() {
        SentRequests.install();
        ThemesNewActivity store = Robolectric.buildActivity(ThemesNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThemesNewActivity.class)).setup().get();
        store.findViewById(R.id.nav_profile).performClick();
        // Idling the main looper runs the work the click posted, so the profile page exists and
        // its labels have been laid out; getLineCount reads 0 before layout.
        shadowOf(Looper.getMainLooper()).idle();

        // Index 5 of the pager adapter is read as the profile page; the cast throws if another
        // fragment sits at that position.
        ThemeFragment profile = (ThemeFragment) ((ThemesPagerAdapter) store.pager.getAdapter()).getFragment(5);
        for (int i = 0; i < profile.tabLayout.getTabCount(); i++) {
            assertEquals(1, label(profile.tabLayout.getTabAt(i).view).getLineCount());
        }
    }
}
