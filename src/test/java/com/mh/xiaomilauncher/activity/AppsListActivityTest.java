/*
 * Tests the app picker in three settings: opened from the dock menu, opened bare to check hidden
 * apps and search, and opened from a folder's add button in add mode and hidden-apps mode.
 * installLauncherApp registers fake launchable apps before any screen starts. The picker loads its
 * list off the main thread, so awaitUi runs the main looper until the lists fill. row() lays out
 * the RecyclerView so that view holders exist to click. Results go back to the home through
 * receiveResult, and the test then checks the dock, the database rows and the drawer.
 */
package com.mh.xiaomilauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.view.View;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.model.AppDetail;
import com.roshan.apps.neon.R;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import unnamed.AppDetailActionRunnable;
import unnamed.DockItem;
import unnamed.HiddenAppData;

/** The app picker, started by the dock menu's "change app" (request 11). */
@RunWith(RobolectricTestRunner.class)
public class AppsListActivityTest {

    /** The rows written here stay out of later tests: they open the database of their own run. */
    @After
    public void dropDatabase() {
        // The handle is a static field that outlives this test's application; clearing it stops a
        // later test from reaching this run's files through it.
        FileExplorerApp.database = null;
    }

    @Test
    public void pickedAppTakesTheDockSlot() throws Exception {
        // Registered before MainActivity is built, so both the home and the picker list it.
        installLauncherApp("org.example.mail", "Mail");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work that setup posted to the main looper before the dock menu is used.
        shadowOf(Looper.getMainLooper()).idle();
        AppDetail slot = new AppDetail();
        slot.mID = 0;
        // Runs the dock menu action with byte 2 on slot 0. The test expects this to start the
        // picker for a result with request code 11 and the name extra dock:add.
        new AppDetailActionRunnable(home, slot, (byte) 2).run();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(11, request.requestCode);
        assertEquals("dock:add", request.intent.getStringExtra("name"));

        // Built from the very intent the home started, so the picker sees the dock:add name and
        // returns to the right request.
        AppsListActivity picker = Robolectric.buildActivity(AppsListActivity.class, request.intent).setup().get();
        awaitUi(() -> !picker.filteredApps.isEmpty());
        assertEquals(View.GONE, picker.progressBar.getVisibility());
        // In dock mode a single tap on row 0 (Mail, the only app) finishes the picker at once. Its
        // position extra is 0, matching slot.mID.
        row(picker, 0).performClick();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("org.example.mail", result.getStringExtra("pkg"));
        assertEquals(0, result.getIntExtra("position", -1));

        // Hands the result to the home the way the system would, which is what puts the package
        // into the dock.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, result);
        boolean docked = false;
        // Scans every dock item because the test does not fix which dock index receives the app.
        for (DockItem item : home.homeDock.getItems()) docked |= "org.example.mail".equals(item.pkg);
        assertTrue(docked);
    }

    @Test
    public void hiddenAppsAreLeftOutAndTheSearchFiltersByLabel() throws Exception {
        installLauncherApp("org.example.mail", "Mail");
        installLauncherApp("org.example.maps", "Maps");
        installLauncherApp("org.example.secret", "Secret");
        HiddenAppData hidden = new HiddenAppData();
        hidden.packageName = "org.example.secret";
        hidden.isCurrentUser = true;
        // Inserted before the picker opens so that its background load already sees Secret as
        // hidden.
        FileExplorerApp.getDatabase().getHiddenAppDao().insert(hidden);

        AppsListActivity picker = Robolectric.buildActivity(AppsListActivity.class).setup().get();
        awaitUi(() -> !picker.allApps.isEmpty());
        // Three apps are installed but Secret is left out, so two remain.
        assertEquals(2, picker.allApps.size());

        // Asserted straight away without idling, so the filter runs synchronously on text change.
        // It ignores case: "MAP" matches Maps but not Mail.
        picker.searchField.setText("MAP");
        assertEquals(1, picker.filteredApps.size());
        assertEquals("org.example.maps", ((AppDetail) picker.filteredApps.get(0)).pkg);
    }

    @Test
    public void aFoldersAddButtonAddsTheChosenAppsToIt() throws Exception {
        installLauncherApp("org.example.mail", "Mail");
        MainActivity home = HomeHarness.openHome();
        AppsListActivity picker = pickerFromFolder(home, "Work");
        // Opened from a folder's add button, so the picker is in add mode rather than returning on
        // the first tap.
        assertTrue(picker.isAddApps);
        // In add mode a tap only marks the row. The done button then saves in the background,
        // which is why the test waits for isFinishing.
        row(picker, 0).performClick();
        picker.doneButton.performClick();
        awaitUi(picker::isFinishing);

        // The folder named Work now holds Mail as its first item, under queryItems with arguments
        // 0 and "Work".
        assertEquals("org.example.mail", FileExplorerApp.getDatabase().getViewItemDao().queryItems(0, "Work").get(0).pkg);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }

    @Test
    public void theHiddenAppsFoldersAddButtonChoosesTheHiddenApps() throws Exception {
        installLauncherApp("org.example.mail", "Mail");
        installLauncherApp("org.example.secret", "Secret");
        MainActivity home = HomeHarness.openHome();
        HiddenAppData hidden = new HiddenAppData();
        hidden.packageName = "org.example.secret";
        hidden.isCurrentUser = true;
        // Hidden after the home opened, so only the picker reads this row, not the home's first
        // load.
        FileExplorerApp.getDatabase().getHiddenAppDao().insert(hidden);
        AppsListActivity picker = pickerFromFolder(home, home.getString(R.string.hidden_apps));
        assertTrue(picker.isHideApps);
        // The hidden app is listed first and marked; the marks are swapped.
        assertEquals("org.example.secret", ((AppDetail) picker.filteredApps.get(0)).pkg);
        // Row 0 is Secret, already marked, so this tap unmarks it. Row 1 is Mail, so the next tap
        // marks it.
        row(picker, 0).performClick();
        row(picker, 1).performClick();
        picker.doneButton.performClick();
        awaitUi(picker::isFinishing);

        List<HiddenAppData> rows = FileExplorerApp.getDatabase().getHiddenAppDao().getAll();
        // The hidden table is replaced by the new marks, not added to, so only Mail remains.
        assertEquals(1, rows.size());
        assertEquals("org.example.mail", rows.get(0).packageName);

        // Back on the home, the drawer follows the new hidden set.
        shadowOf(home).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Settling lets the home rebuild its drawer from the new hidden set before drawerApps is
        // read.
        HomeHarness.settle(home);
        java.util.Set<String> drawer = new java.util.HashSet<>();
        for (Object app : home.drawerApps) drawer.add(((AppDetail) app).pkg);
        assertTrue(drawer.contains("org.example.secret"));
        assertFalse(drawer.contains("org.example.mail"));
    }

    /** The picker that the add button of the folder named label opens (request 12). */
    static AppsListActivity pickerFromFolder(MainActivity home, String label) {
        // Opens the desktop folder with this label; its add button then starts the picker for
        // request 12.
        home.desktopView.launchApp(label);
        home.desktopView.openFolder.findViewById(R.id.folder_add).performClick();
        // Settles the home so that the click's startActivityForResult has been recorded.
        HomeHarness.settle(home);
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(12, request.requestCode);
        AppsListActivity picker = Robolectric.buildActivity(AppsListActivity.class, request.intent).setup().get();
        awaitUi(() -> !picker.filteredApps.isEmpty());
        return picker;
    }

    /**
     * Measures and lays out at exactly 1080x1920 so the RecyclerView binds holders. Without
     * layout, findViewHolderForAdapterPosition returns null, and only rows that fit the height get
     * a holder.
     */
    static View row(AppsListActivity picker, int position) {
        picker.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        picker.recyclerView.layout(0, 0, 1080, 1920);
        return picker.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper until the picker's background read has been shown. */
    public static void awaitUi(BooleanSupplier done) {
        // The deadline is 20 seconds in nanoseconds. The message speaks of the list even when the
        // caller waits for isFinishing.
        long end = System.nanoTime() + 20_000_000_000L;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("the list was never shown");
            // Yielding gives the background load a chance to post its result, and idle then runs
            // what it posted on the main looper.
            Thread.yield();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A launchable activity of another package, as LauncherApps lists it. */
    static void installLauncherApp(String pkg, String label) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UserHandle user = Process.myUserHandle();
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = pkg + ".Main";
        // nonLocalizedLabel supplies the label as plain text, with no resource lookup against the
        // fake package.
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = pkg;
        // These framework classes have no public constructors, so reflection builds the
        // IncrementalStatesInfo (false, 1f, 0L) and the internal info that LauncherActivityInfo
        // wraps.
        Class<?> states = Class.forName("android.content.pm.IncrementalStatesInfo");
        Class<?> internal = Class.forName("android.content.pm.LauncherActivityInfoInternal");
        Object info = ReflectionHelpers.callConstructor(internal,
                ClassParameter.from(ActivityInfo.class, activity),
                ClassParameter.from(states, ReflectionHelpers.callConstructor(states,
                        ClassParameter.from(boolean.class, false), ClassParameter.from(float.class, 1f),
                        ClassParameter.from(long.class, 0L))),
                ClassParameter.from(UserHandle.class, user));
        LauncherActivityInfo launchable = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context), ClassParameter.from(internal, info));
        // Robolectric's LauncherApps shadow then lists this activity for the current user, which
        // is where the home and the picker read apps from.
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(user, launchable);
    }
}
