/*
 * Opens the theme store on its fonts tab with three fonts answered from a seeded cache entry; any
 * real network request fails the test. The grid is laid out tall enough for all three rows, and it
 * is laid out again after each change so the rows are rebound. Applying reads a font file saved
 * under the app's external fonts folder and records its id and path in theme_prefs. The store's
 * action button clears both values and returns a result flag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.ThemesNewActivity;
import com.roshan.apps.neon.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The fonts tab; a font is applied from its downloaded file, and "set default" resets it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeContentAdapterTest {
    static final String FONTS = "https://api.content-store.example/fonts-api?limit=20&offset=0";
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * The applied font's id and path are kept here, and the assertions read them back.
     */
    final SharedPreferences themePrefs = app.getSharedPreferences("theme_prefs", 0);
    ThemesNewActivity store;
    RecyclerView grid;

    @Before
    public void fontsTab() {
        // The network throws, so the tab can only load from the cache seeded below.
        FileExplorerApp.getInstance().executor =
                new RequestQueue(new NoCache(), request -> { throw new AssertionError("network"); });
        String key = StoreFragment.buildCacheKey(FONTS, 0, "All");
        // f1 has a font URL and 999 downloads, f2 has no URL and 1500 downloads, and f3 is paid
        // with 2000000 downloads.
        app.getSharedPreferences("store_api_cache", 0).edit().putString(key, "{\"success\":true,\"data\":["
                + "{\"id\":\"f1\",\"title\":\"Orbit\",\"download_count\":\"999\",\"font_url\":\"https://cdn.example/f1.ttf\"},"
                + "{\"id\":\"f2\",\"title\":\"Mono\",\"download_count\":\"1500\"},"
                + "{\"id\":\"f3\",\"title\":\"Gothic\",\"download_count\":\"2000000\",\"is_paid\":true}]}")
                .putLong(key + "_timestamp", System.currentTimeMillis()).commit();
        // tab_pos 3 opens the store on the fonts tab, which is fragment index 3.
        store = Robolectric.buildActivity(ThemesNewActivity.class,
                new Intent(app, ThemesNewActivity.class).putExtra("tab_pos", 3)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        grid = ((StoreFragment) ((ThemesPagerAdapter) store.pager.getAdapter()).getFragment(3)).itemsRecycler;
        layout();
    }

    void layout() {
        grid.measure(0, 0);
        // The 4000 px height leaves room for all three rows, so each has a holder.
        grid.layout(0, 0, 1080, 4000);
    }

    View row(int position) {
        // Throws a NullPointerException if the position has not been laid out.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    @Test
    public void applyingADownloadedFontSavesItsPathAndMarksItApplied() throws Exception {
        // The font file is expected at fonts/<id>.ttf under the external files folder, and
        // applying saves exactly this path.
        File ttf = new File(new File(app.getExternalFilesDir(null), "fonts"), "f1.ttf");
        ttf.getParentFile().mkdirs();
        assertTrue(ttf.createNewFile());

        row(0).findViewById(R.id.btn_apply_font).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Lays the grid out again so the rebound row shows its applied state.
        layout();

        assertEquals("Font applied", ShadowToast.getTextOfLatestToast());
        assertEquals("f1", themePrefs.getString("applied_font_id", null));
        assertEquals(ttf.getAbsolutePath(), themePrefs.getString("applied_font_path", null));
        Button button = row(0).findViewById(R.id.btn_apply_font);
        assertEquals("Applied", button.getText().toString());
        assertFalse(button.isEnabled());
        // The shown count goes from 999 to 1K, so applying raised it to at least a thousand.
        assertEquals("1K", text(0, R.id.tv_font_downloads));
    }

    @Test
    public void downloadCountsAreShortenedFromAThousand() {
        assertEquals("999", text(0, R.id.tv_font_downloads));
        // Counts from a thousand up are shortened: 1500 becomes 1.5K and 2000000 becomes 2M, while
        // 999 stays as it is.
        assertEquals("1.5K", text(1, R.id.tv_font_downloads));
        assertEquals("2M", text(2, R.id.tv_font_downloads));
    }

    @Test
    public void aFontWithoutUrlOrAccessIsNotApplied() {
        // f2 has no font URL, so apply stops with a toast.
        row(1).findViewById(R.id.btn_apply_font).performClick();
        assertEquals("Font url missing", ShadowToast.getTextOfLatestToast());

        // f3 is paid, so apply opens the unlock dialog and saves nothing.
        row(2).findViewById(R.id.btn_apply_font).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_unlock_message);
        assertEquals("Watch a short video to unlock Gothic.", message.getText().toString());
        assertNull(themePrefs.getString("applied_font_id", null));
    }

    @Test
    public void setDefaultRemovesTheAppliedFont() {
        // Seeds an applied font so the reset has values to remove.
        themePrefs.edit().putString("applied_font_id", "f1").putString("applied_font_path", "/x/f1.ttf").commit();

        store.binding.actionButton.performClick();

        assertNull(themePrefs.getString("applied_font_path", null));
        assertNull(themePrefs.getString("applied_font_id", null));
        // The store also returns a result flag asking for the default font.
        assertTrue(shadowOf(store).getResultIntent().getBooleanExtra("isApplyDefaultFont", false));
    }
}
