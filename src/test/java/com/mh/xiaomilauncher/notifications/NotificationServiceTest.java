/*
 * Tests drive the notification listener directly by posting, removing and connecting, and capture
 * every local broadcast it sends with a receiver listening on a fixed prefix joined to the app's
 * package name. Because the service's work is asynchronous, each test calls settle() before
 * asserting, which drains the shared pool, the main looper and the service's executor. Badge
 * counts land in the static BadgeStore, and the service keeps a static instance, so both are reset
 * after each test to keep state from leaking into the next. The last test opens the home screen
 * and checks the pulled-down list of two apps' notifications.
 */
package com.mh.xiaomilauncher.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.service.notification.StatusBarNotification;

import androidx.recyclerview.widget.RecyclerView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppPrefs;
import com.mh.xiaomilauncher.activity.HomeHarness;
import com.mh.xiaomilauncher.activity.InstalledApps;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.NotificationRow;

import unnamed.BadgeStore;
import unnamed.NotificationAdapter;
import unnamed.ExecutorFactory;

/**
 * The notification listener hands each posted or removed notification to the launcher as
 * a local broadcast, and counts the icon badges per app.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test object per test method, so each test starts with an empty list,
     * filled in arrival order.
     */
    private final List<Intent> received = new ArrayList<>();

    private NotificationService connected() {
        // Only onCreate runs here; tests that need the connect step call onListenerConnected
        // themselves.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("from_notification_service" + app.getPackageName()));
        return service;
    }

    private StatusBarNotification posted(int id, int flags) {
        Notification notification = new Notification.Builder(app, "chat")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("Ann").setContentText("Lunch?").build();
        // OR keeps the flags the builder already set and adds the ones under test; with flags 0
        // the notification is unchanged.
        notification.flags |= flags;
        // With a null tag, the key depends on package, user and id, so each id gives a distinct
        // key.
        return new StatusBarNotification(app.getPackageName(), app.getPackageName(), id, null, Process.myUid(), 0,
                notification, Process.myUserHandle(), null, 1000L);
    }

    /** Lets the main looper and the service's single worker finish what was queued. */
    private static void settle() throws Exception {
        // Three rounds let work that one stage hands to another, such as a pool task posting to
        // the main thread and that posting to the worker, also finish.
        for (int i = 0; i < 3; i++) {
            // The connect step runs on the shared pool: its queued tasks are let finish first.
            while (ExecutorFactory.shared.getCompletedTaskCount() < ExecutorFactory.shared.getTaskCount()) {
                Thread.yield();
            }
            // idleFor advances the paused main looper's clock, so messages posted with delays of
            // up to 200 ms run as well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Waiting on an empty task's future blocks until the executor has reached it, past
            // whatever was queued before it.
            NotificationService.executor.submit(() -> { }).get();
        }
        // A last idle runs whatever the final executor round posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void clear() {
        // The statics outlive a test, so a count set here would show up in later tests'
        // assertions.
        BadgeStore.counts = Collections.emptyMap();
        BadgeStore.activeKeys = Collections.emptySet();
        NotificationService.instance = null;
    }

    @Test
    public void aPostedNotificationReachesTheLauncherWithItsText() throws Exception {
        NotificationService service = connected();

        service.onNotificationPosted(posted(7, 0));
        settle();

        assertEquals(1, received.size());
        Intent intent = received.get(0);
        assertTrue(intent.getBooleanExtra("isAdded", false));
        // The numeric id travels as a string, so 7 arrives as "7".
        assertEquals("7", intent.getStringExtra("id"));
        assertEquals(app.getPackageName(), intent.getStringExtra("package"));
        assertEquals("Ann", intent.getCharSequenceExtra("title").toString());
        assertEquals("Lunch?", intent.getCharSequenceExtra("text").toString());
    }

    @Test
    public void aRemovedNotificationIsSentWithItsKeyOnly() throws Exception {
        NotificationService service = connected();
        StatusBarNotification sbn = posted(8, 0);

        // The notification is removed without being posted first, so the removal broadcast depends
        // on nothing the service stored.
        service.onNotificationRemoved(sbn);
        settle();

        Intent intent = received.get(0);
        assertFalse(intent.getBooleanExtra("isAdded", true));
        assertEquals(sbn.getKey(), intent.getStringExtra("key"));
        assertFalse(intent.hasExtra("title"));
    }

    @Test
    public void aSummaryTheSystemMadeForAutoGroupingIsNotSent() throws Exception {
        NotificationService service = connected();

        service.onNotificationPosted(posted(9, 0x400));
        settle();

        assertTrue(received.isEmpty());
    }

    @Test
    public void badgesCountAnAppsNotificationsButNotOngoingOnesOrGroupSummaries() throws Exception {
        NotificationService service = connected();
        // Only notifications added here are visible to the service as active when it connects.
        shadowOf(service).addActiveNotification(posted(1, 0));
        shadowOf(service).addActiveNotification(posted(2, 0));
        shadowOf(service).addActiveNotification(posted(3, Notification.FLAG_ONGOING_EVENT));
        shadowOf(service).addActiveNotification(posted(4, Notification.FLAG_GROUP_SUMMARY));

        service.onListenerConnected();
        settle();

        // Of four active notifications, the ongoing one and the group summary are left out of the
        // badge, so 1 + 1 = 2.
        assertEquals(Integer.valueOf(2), BadgeStore.counts.get(app.getPackageName()));
        // The notifications already shown also reach the launcher on connecting.
        assertEquals(4, received.size());
    }

    @Test
    public void withBadgesTurnedOffNothingIsCounted() throws Exception {
        // commit writes synchronously, so the setting is in place before the service reads it on
        // connecting.
        AppPrefs.getAppPreferences(app).edit().putBoolean("appIconBadges", false).commit();
        NotificationService service = connected();
        shadowOf(service).addActiveNotification(posted(1, 0));

        service.onListenerConnected();
        settle();

        assertTrue(BadgeStore.counts.isEmpty());
    }

    /** Issue 31: a swipe down on the home shows the notifications of two apps; one dismissed from the list goes. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void aSwipeDownShowsEachAppsNotificationsAndOneDismissedFromTheListGoes() throws Exception {
        InstalledApps.add("com.example.chat", "com.example.chat.Main");
        MainActivity home = HomeHarness.openHome();
        NotificationService service = connected();
        StatusBarNotification own = posted(5, 0);
        Notification chat = new Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.ic_dialog_email)
                .setContentTitle("Bo").setContentText("On my way").build();
        StatusBarNotification other = new StatusBarNotification("com.example.chat", "com.example.chat", 6, null,
                Process.myUid(), 0, chat, Process.myUserHandle(), null, 2000L);
        // Each notification is both made active and announced, the way the system would do on a
        // real post.
        for (StatusBarNotification sbn : new StatusBarNotification[]{own, other}) {
            shadowOf(service).addActiveNotification(sbn);
            service.onNotificationPosted(sbn);
        }
        settle();

        // The swipe runs from y = 50 to y = 450 on the pager, a 400 px pull downwards.
        HomeHarness.swipe(home.pager, 50, 450);
        RecyclerView list = home.recyclerView;
        assertTrue(list.isShown());
        assertEquals(2, list.getChildCount());

        // The row's dismiss action (as a swipe or a screen reader gives it) cancels that notification.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.performAccessibilityAction(AccessibilityNodeInfo.ACTION_DISMISS, null));
        assertEquals(own.getKey(), service.getActiveNotifications()[0].getKey());
        // The removal callback is delivered here by hand, and only then does the list drop to one
        // row.
        service.onNotificationRemoved(other);
        settle();
        assertEquals(1, list.getChildCount());
        assertEquals(1, ((NotificationAdapter) home.adapter).getItemCount());
        // The home's own work ends here, not in the next test's set-up.
        HomeHarness.settle(home);
    }
}
