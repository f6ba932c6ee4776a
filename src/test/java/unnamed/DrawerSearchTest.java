/*
 * Tests the app drawer built from apps added with InstalledApps: its default A to Z order,
 * narrowing by the search box, the custom order saved with AppOrderStore and switched on by the
 * drawerCustomOrder preference, a tap launching an app, and a drag that reorders apps and saves
 * the new order. The order is read as the labels of home.allApps2, which for these installed apps
 * equal their package names, as the assertions show. touch and centre send raw events through the
 * activity at a view's centre and run the main looper after each one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.mh.xiaomilauncher.activity.HomeHarness;
import com.mh.xiaomilauncher.activity.InstalledApps;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app drawer lists the launcher apps A to Z; typing in its search box narrows the list. */
@RunWith(RobolectricTestRunner.class)
public class DrawerSearchTest {

    private static List<String> labels(MainActivity home) {
        List<String> labels = new ArrayList<>();
        // Elements are cast to AppDetail one by one because they are iterated as Object.
        for (Object app : home.allApps2) {
            labels.add(((AppDetail) app).label);
        }
        return labels;
    }

    @Test
    public void drawerListsAppsSortedAndSearchNarrowsThem() {
        InstalledApps.add("app.maps", "app.maps.Main");
        InstalledApps.add("app.clock", "app.clock.Main");
        InstalledApps.add("app.mail", "app.mail.Main");
        MainActivity home = HomeHarness.openHome();

        assertEquals(List.of("app.clock", "app.mail", "app.maps"), labels(home));
        assertEquals(3, home.appRecycler.getAdapter().getItemCount());

        // "MA" must match the lowercase labels app.mail and app.maps but not app.clock, so the
        // filter ignores case.
        home.searchInput.setText("MA");
        HomeHarness.settle(home);
        assertEquals(List.of("app.mail", "app.maps"), labels(home));

        // An empty query restores all three apps.
        home.searchInput.setText("");
        HomeHarness.settle(home);
        assertEquals(3, labels(home).size());
    }

    @Test
    public void customOrderPutsTheSavedAppsFirstAndTheRestAToZ() {
        InstalledApps.add("app.maps", "app.maps.Main");
        InstalledApps.add("app.clock", "app.clock.Main");
        InstalledApps.add("app.mail", "app.mail.Main");
        MainActivity home = HomeHarness.openHome();
        ArrayList<String> keys = new ArrayList<>();
        for (Object app : home.allApps2) {
            // Inserting each key at the front reverses the A to Z list (clock, mail, maps) into
            // maps, mail, clock; removing the last key then drops clock, so the saved order is
            // maps, mail.
            keys.add(0, ((AppDetail) app).userId);
        }
        keys.remove(keys.size() - 1);
        AppOrderStore.saveDrawerOrder(home, keys);

        // With drawerCustomOrder not yet set, the saved order is ignored and a reload stays A to
        // Z.
        home.startLoading();
        HomeHarness.settle(home);
        assertEquals(List.of("app.clock", "app.mail", "app.maps"), labels(home));

        AppPrefs.getAppPreferences(home).edit().putBoolean("drawerCustomOrder", true).apply();
        home.startLoading();
        HomeHarness.settle(home);
        // The saved apps come first in saved order (maps, mail), then the unsaved rest A to Z,
        // here just clock.
        assertEquals(List.of("app.maps", "app.mail", "app.clock"), labels(home));
    }

    @Test
    public void tappingADrawerAppLaunchesIt() {
        InstalledApps.add("app.clock", "app.clock.Main");
        MainActivity home = HomeHarness.openHome();
        ComponentName clock = new ComponentName("app.clock", "app.clock.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The activity and a MAIN/LAUNCHER filter are registered with the shadow package manager
        // so that launching app.clock resolves.
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(clock);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(clock, launcher);
        home.appRecycler.measure(0, 0);
        home.appRecycler.layout(0, 0, 320, 400);

        home.appRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("app.clock", started.getComponent().getPackageName());
    }

    private static void touch(MainActivity home, int action, float x, float y) {
        // Down time 0 is used for every event of a gesture, so all of them belong to the same
        // gesture. The event is recycled after dispatch, and main-looper work it posted is run
        // before returning.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        home.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The centre in screen coordinates; these are fed to the activity's dispatchTouchEvent as
        // raw x and y.
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    @Test
    public void longPressAndDragInTheCustomOrderMovesTheAppAndSavesTheOrder() {
        InstalledApps.add("app.maps", "app.maps.Main");
        InstalledApps.add("app.clock", "app.clock.Main");
        InstalledApps.add("app.mail", "app.mail.Main");
        MainActivity home = HomeHarness.openHome();
        AppPrefs.getAppPreferences(home).edit().putBoolean("drawerCustomOrder", true).apply();
        home.startLoading();
        new LauncherActions(home).showAppDrawer();
        HomeHarness.settle(home);
        assertEquals(List.of("app.clock", "app.mail", "app.maps"), labels(home));
        float[] from = centre(home.appRecycler.findViewHolderForAdapterPosition(0).itemView);
        float[] to = centre(home.appRecycler.findViewHolderForAdapterPosition(2).itemView);

        touch(home, MotionEvent.ACTION_DOWN, from[0], from[1]);
        // Held for the long-press timeout so that the drawer starts the drag before any movement.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        // The finger first moves sideways, so the list does not take the gesture as a scroll.
        touch(home, MotionEvent.ACTION_MOVE, from[0] + 12, from[1]);
        touch(home, MotionEvent.ACTION_MOVE, from[0] + 40, from[1]);
        touch(home, MotionEvent.ACTION_MOVE, to[0], to[1]);
        touch(home, MotionEvent.ACTION_UP, to[0], to[1]);

        // Dropping clock on the third item moves it from first to last; the others shift up one
        // place.
        assertEquals(List.of("app.mail", "app.maps", "app.clock"), labels(home));
        // A reload reads the order that the drop saved.
        home.startLoading();
        HomeHarness.settle(home);
        assertEquals(List.of("app.mail", "app.maps", "app.clock"), labels(home));
    }
}
