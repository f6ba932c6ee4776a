/*
 * End-to-end Robolectric tests of the app. standIn runs before each test, starting StandInServer
 * and pointing the OkHttp clients' base URLs at it through the default preferences. Each test then
 * reaches its screen the way a user does: home() follows launch intents from the manifest's
 * launcher activity, menu action 5 opens launcher settings, and next builds each screen from the
 * intent the last tap recorded. until polls the main looper while background answers arrive, and
 * save writes every screen it is given as a PNG.
 */
package com.mh.xiaomilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.game.studio.launcherwidgets.ui.WidgetGalleryActivity;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.mh.xiaomilauncher.activity.ThemesActivity;
import com.mh.xiaomilauncher.activity.ThemesNewActivity;
import com.mh.xiaomilauncher.activity.WallpaperDetailActivity;
import com.mh.xiaomilauncher.background.WallpapersActivity;
import com.mh.xiaomilauncher.depth.DepthPreviewActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaper;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.roshan.apps.neon.R;
import com.welrovan.watchfacekit.ui.WatchFacePickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import unnamed.AppLaunchInfo;
import unnamed.DepthWallpaperStore;
import unnamed.DesktopUtils;
import unnamed.HomeItem;
import unnamed.StoreFragment;
import unnamed.ThemeFragment2;
import unnamed.ThemesPagerAdapter;
import unnamed.WatchFaceView;

/**
 * The start: routes the *.example hosts to the stand-in server (stubs/server), opens the activity
 * the manifest marks MAIN/LAUNCHER, as the launcher icon would, follows each screen it starts
 * until one settles, and saves a PNG of every screen under target/screens. The splash hands
 * over to the home screen. Then the store jobs, each from the home screen's menu as a user goes,
 * the widget gallery and the watch face picker, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    /**
     * The test application, shared by every helper that reads preferences or started intents.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void standIn() throws Exception {
        StandInServer.startAndRoute();
        // The clients on OkHttp (the widget kit's, the watch faces') do not go through the URL
        // handler: their base URL settings name the stand-in.
        String server = "http://" + System.getProperty(StandInServer.SETTING) + "/";
        // packageName plus _preferences is the file of the default shared preferences; commit
        // writes it before the test body runs.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putString("widget_api_base_url", server + "api.widget-kit.example/")
                .putString("watch_face_api_base_url", server + "api.watch-faces.example/").commit();
    }

    @Test
    public void launcherIconOpensTheSplashThenTheHomeScreen() throws Exception {
        // The loop in home() must end on MainActivity.
        assertEquals(MainActivity.class, home().getClass());
        // The start makes the recycle bin under the external storage folder (Robolectric's, here).
        until(() -> new File(Environment.getExternalStorageDirectory(), "Documents/Recycle Bin").isDirectory());
    }

    @Test
    public void theThemeStoreListsTheStandInsThemesAndATappedOneDownloadsAndApplies() throws Exception {
        ThemesNewActivity store = themeStore();
        StoreFragment themes = page(store, 0);
        // The store's first page fills in the background, so its three themes are awaited before
        // asserting.
        until(() -> themes.items.size() == 3);
        save(store, "themes");
        assertEquals(List.of("All", "Neon", "Dark"), themes.categories);

        // Tapping the first theme opens its detail screen; apply finishes it, after which the
        // toast, the theme_prefs id and the system wallpaper are checked.
        tap(themes.itemsRecycler, 0);
        ThemeDetailActivity detail = next(ThemeDetailActivity.class);
        save(detail, "aurora");
        detail.applyButton.performClick();
        until(detail::isFinishing);
        assertTrue(ShadowToast.showedToast("Theme applied"));
        assertEquals("aurora", app.getSharedPreferences("theme_prefs", 0).getString("applied_local_icon_pack_id", null));
        // The theme's wallpaper (the stand-in's teal image) is the system wallpaper now.
        assertEquals(0xFF00897B, shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
    }

    @Test
    public void aFontFromTheStoreDownloadsAndApplies() throws Exception {
        ThemesNewActivity store = themeStore();
        // The fonts tab is page 3 of the same pager.
        store.findViewById(R.id.nav_fonts).performClick();
        StoreFragment fonts = page(store, 3);
        until(() -> fonts.items.size() == 2);
        save(store, "fonts");

        row(fonts.itemsRecycler, 0).findViewById(R.id.btn_apply_font).performClick();
        until(() -> "Font applied".equals(ShadowToast.getTextOfLatestToast()));
        String path = app.getSharedPreferences("theme_prefs", 0).getString("applied_font_path", null);
        // Only the lengths are compared: the stored font file must be as long as the served one.
        assertEquals(new File("stubs/server/files/arvo.ttf").length(), new File(path).length());
    }

    @Test
    public void aRingtoneChosenInTheStoreIsDownloadedForTheMediaStore() throws Exception {
        ThemesNewActivity store = themeStore();
        store.findViewById(R.id.nav_ringtones).performClick();
        StoreFragment ringtones = page(store, 2);
        until(() -> ringtones.items.size() == 3);
        save(store, "ringtones");

        row(ringtones.itemsRecycler, 0).findViewById(R.id.btn_apply_ringtone).performClick();
        // The apply button shows a list dialog; its first option is picked.
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(null, 0, 0);
        // The tone is saved for the media store (which Robolectric's fake provider then refuses:
        // it throws where a device's deletes nothing).
        File tone = new File(app.getExternalFilesDir(null), "Ringtones/chime.mp3");
        // Waits for the saved file to reach the served file's length, since the download runs off
        // the main thread.
        until(() -> tone.length() == new File("stubs/server/files/tone.wav").length());
        // Its result is told before the next test starts.
        until(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void theCatalogueTabsShowTheStandInsFirstPages() throws Exception {
        ((MainActivity) home()).runDesktopMenuAction(5);
        // Menu action 5 on home opened launcher settings, as next asserts here.
        next(LauncherSettingsActivity.class).findViewById(R.id.tv_more_apps).performClick();
        ThemesActivity catalogue = next(ThemesActivity.class);
        ThemesPagerAdapter tabs = (ThemesPagerAdapter) catalogue.pager.getAdapter();
        // Tab 2 is awaited first without selecting it; the loop then selects tabs 0, 1 and 3 in
        // turn and waits for two items on each.
        until(() -> ((ThemeFragment2) tabs.getFragment(2)).items.size() == 2);
        for (int tab : new int[]{0, 1, 3}) {
            catalogue.pager.setCurrentItem(tab);
            until(() -> ((ThemeFragment2) tabs.getFragment(tab)).items.size() == 2);
        }
    }

    @Test
    public void aWallpaperFromTheBrowserIsApplied() throws Exception {
        WallpapersActivity browser = wallpapers();
        // The browser opens on its first category.
        until(() -> browser.wallpapers.size() == 2);
        save(browser, "wallpapers");
        // Category names in order, All first.
        assertEquals(List.of("All", "Neon", "Nature"), browser.categories);

        tap(browser.wallpapersList, 0);
        WallpaperDetailActivity detail = next(WallpaperDetailActivity.class);
        save(detail, "moonrise");
        detail.applyButton.performClick();
        until(detail::isFinishing);
        // The stand-in's navy image.
        assertEquals(0xFF1A237E, shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
    }

    @Test
    public void aDepthWallpaperFromTheBrowserIsApplied() throws Exception {
        WallpapersActivity browser = wallpapers();
        // The depth tab fills the same list with two depth wallpapers.
        browser.findViewById(R.id.tab_depth).performClick();
        until(() -> browser.wallpapers.size() == 2);
        save(browser, "depth");

        tap(browser.wallpapersList, 0);
        DepthPreviewActivity preview = next(DepthPreviewActivity.class);
        // The apply button is awaited until enabled before the tap.
        until(() -> preview.applyButton.isEnabled());
        save(preview, "ridge");
        preview.applyButton.performClick();
        until(preview::isFinishing);
        DepthWallpaper applied = DepthWallpaperStore.getCurrent(app);
        assertEquals("depth.ridge", applied.id);
        // The applied depth wallpaper's second layer was downloaded to a non-empty file.
        assertTrue(new File(applied.layers.get(1).file).length() > 0);
    }

    @Test
    public void aWatchFaceFromThePickerGoesOnTheHomePageAndItsMenuAppliesAnother() throws Exception {
        MainActivity home = (MainActivity) home();
        // Add: the picker opened for no widget.
        WatchFacePickerActivity picker = Robolectric.buildActivity(WatchFacePickerActivity.class,
                new Intent(app, WatchFacePickerActivity.class)).setup().get();
        LinearLayout designs = loaded(picker);
        save(picker, "watch-faces");
        // Opened for no widget, the first row's button reads Add; tapping it finishes the picker
        // and the face appears on the page.
        assertEquals("Add", action(designs, 0).getText().toString());
        action(designs, 0).performClick();
        assertTrue(picker.isFinishing());
        HomeScreenView page = home.getCurrentPageView();
        until(() -> face(page) != null);
        assertEquals("midnight", face(page).watchFace.designId);

        // Apply: the widget's menu, "Watch face style", opens the picker on that widget. The face,
        // shown round with the night theme and a 5 s idle fade, keeps how it shows.
        HomeItem placed = page.items.stream().filter(item -> item.widgetId >= 1900000000).findFirst().get();
        // The placed face was found by a widgetId of at least 1900000000; its URL is then set
        // directly, and waiting for the night theme shows the page rebuilt its face view.
        DesktopUtils.setWatchFace(home, placed.widgetId, "face://watch?design=midnight&layout=round&theme=night&idle=5");
        until(() -> face(page) != null && "night".equals(face(page).watchFace.themeId));
        // The item is found again, since the page's items may be replaced by that rebuild.
        HomeItem widget = page.items.stream().filter(item -> item.widgetId >= 1900000000).findFirst().get();
        page.menuController.showMenuFor(widget, face(page));
        ArrayList<View> style = new ArrayList<>();
        // The menu entry is found by its label text; its parent, clicked next, is the row that
        // takes the click.
        page.menuController.pendingView.findViewsWithText(style, home.getString(R.string.watch_face_style), View.FIND_VIEWS_WITH_TEXT);
        ((View) style.get(0).getParent()).performClick();
        WatchFacePickerActivity restyle = next(WatchFacePickerActivity.class);
        LinearLayout again = loaded(restyle);
        save(restyle, "watch-faces-apply");
        // Opened on an existing widget, the second row reads Apply.
        assertEquals("Apply", action(again, 1).getText().toString());
        action(again, 1).performClick();
        // Waits for the rebuilt face to report the new design.
        until(() -> face(page) != null && "ember".equals(face(page).watchFace.designId));
        // Only the design in the URL changes; layout, theme and idle keep their values.
        assertEquals("face://watch?design=ember&layout=round&theme=night&idle=5", page.items.stream()
                .filter(item -> item.widgetId == widget.widgetId).findFirst().get().url);
        // The downloaded face is drawn, not the placeholder.
        assertEquals("ember", face(page).design.source.designId);
        save(home, "watch-face-applied");
    }

    @Test
    public void theWidgetsIconOpensTheGalleryOnTheStandInsDesigns() throws Exception {
        MainActivity home = (MainActivity) home();
        // A launch of launcher_widgets starts the gallery, as next asserts.
        home.onItemClickListener(new AppLaunchInfo(home.getString(R.string.widgets), false, 0, "launcher_widgets", false), null);
        WidgetGalleryActivity gallery = next(WidgetGalleryActivity.class);
        // The two categories, each followed by its designs.
        until(() -> gallery.model.loaded.size() == 5);
        save(gallery, "widgets");
    }

    /** The picker's rows once the list and its faces have come from the stand-in. */
    static LinearLayout loaded(Activity picker) throws InterruptedException {
        LinearLayout list = picker.findViewById(R.id.wf_list);
        until(() -> list.getChildCount() == 3 && picker.findViewById(R.id.wf_status).getVisibility() == View.GONE);
        return list;
    }

    static Button action(LinearLayout list, int row) {
        // The row index is the child index in the picker's list; each row holds one wf_action
        // button.
        return list.getChildAt(row).findViewById(R.id.wf_action);
    }

    static WatchFaceView face(View view) {
        if (view instanceof WatchFaceView) return (WatchFaceView) view;
        // Depth-first search; a view that is not a ViewGroup ends the loop at once, and null means
        // no face anywhere below.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WatchFaceView found = face(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    Activity home() throws Exception {
        // The database handle is static: drop one a previous test opened in its own files.
        FileExplorerApp.closeDatabase();
        // Limiting the intent to this package makes resolveActivity return the manifest's own
        // launcher activity.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app, launcher.activityInfo.name);

        Activity screen = null;
        // Follows at most five screens: each is built, given looper time, saved under its step
        // number, and asked what it started; the loop ends when nothing was started and returns
        // the last screen built.
        for (int step = 0; intent != null && step < 5; step++) {
            screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // Five seconds of main looper time pass without real waiting, so posts delayed up to
            // then run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            save(screen, String.valueOf(step));
            intent = shadowOf(app).getNextStartedActivity();
        }
        return screen;
    }

    /** Home, its menu's launcher settings, then "Select theme". */
    ThemesNewActivity themeStore() throws Exception {
        ((MainActivity) home()).runDesktopMenuAction(5);
        next(LauncherSettingsActivity.class).findViewById(R.id.tv_select_theme).performClick();
        return next(ThemesNewActivity.class);
    }

    /** Home, its menu's launcher settings, then "Wallpapers". */
    WallpapersActivity wallpapers() throws Exception {
        ((MainActivity) home()).runDesktopMenuAction(5);
        next(LauncherSettingsActivity.class).findViewById(R.id.tv_wallpaper).performClick();
        return next(WallpapersActivity.class);
    }

    static StoreFragment page(ThemesNewActivity store, int tab) {
        // Fragments come from the pager's adapter by tab index, so page(store, 3) is the fonts
        // tab.
        return (StoreFragment) ((ThemesPagerAdapter) store.pager.getAdapter()).getFragment(tab);
    }

    static View row(RecyclerView list, int position) {
        // A forced layout at 1080 by 1920 makes the list create its view holders;
        // findViewHolderForAdapterPosition returns null for a position not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** The screen the last one started, built as Android would. */
    <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each started screen is handed
        // out once; a wrong screen fails the assert.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Lets the main looper run until the stand-in's answers (on other threads) have arrived. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 25 ms sleep and 50 ms of looper time, so a condition gets at least
        // 10 s of real time before the final assert fails.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /** Saves the screen's PNG once the images it asked for (Glide, other threads) have come. */
    static void save(Activity screen, String name) throws Exception {
        // Always 40 rounds, about 1 s of real time and 2 s of looper time, even when nothing is
        // pending.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The activity's simple name is appended, so save(store, "themes") writes
        // themes-ThemesNewActivity.png.
        try (FileOutputStream out = new FileOutputStream(
                new File(dir, name + "-" + screen.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
