/*
 * Feeds push messages to the messaging service the way the platform delivers them: it starts the
 * service with a messaging-event intent whose extras form the message, then reads the posted
 * notifications back from the shadowed notification manager. An ad message is posted under the
 * hash of its adId. Its tap intent opens the themes screen with the ad's id and the package taken
 * from its store link. The cases below pin which messages are shown, and the isPushNotiEnabled
 * preference turns all of them off.
 */
package com.mh.xiaomilauncher.fireBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.mh.xiaomilauncher.activity.ThemesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPrefs;

/** An "app ad" push becomes a notification that opens the themes screen on the ads tab. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's shadow of this manager keeps every posted notification, so the assertions can
     * look them up by id or count them.
     */
    private final NotificationManager manager =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Builds a fresh service for each message and runs its start command once; the MESSAGING_EVENT
     * action marks the intent as an incoming message for the Firebase messaging service.
     */
    private void deliver(Intent message) {
        Robolectric.buildService(MyFirebaseMessagingService.class,
                message.setAction("com.google.firebase.MESSAGING_EVENT")).create().startCommand(0, 1);
    }

    private static Intent adMessage() {
        // A data message on the app_ads topic; the id query parameter of its link, com.game.neon,
        // is what the tap intent must carry as the ad package.
        return new Intent().putExtra("from", "/topics/app_ads").putExtra("name", "Neon Game")
                .putExtra("body", "Play now").putExtra("adId", "ad7")
                .putExtra("playstoreLink", "https://play.example/store/apps/details?id=com.game.neon");
    }

    @Test
    public void adPushShowsANotificationThatOpensTheAdsTab() {
        deliver(adMessage());

        // The lookup by "ad7".hashCode() finds the notification only because its id is derived
        // from the adId that way.
        Notification notification = shadowOf(manager).getNotification("ad7".hashCode());
        assertEquals("Neon Game", shadowOf(notification).getContentTitle().toString());
        assertEquals("Play now", shadowOf(notification).getContentText().toString());
        assertEquals("app_ads_channel", notification.getChannelId());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ThemesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("tab_pos", 0));
        assertEquals("ad7", open.getStringExtra("highlight_ad_id"));
        assertEquals("com.game.neon", open.getStringExtra("highlight_ad_pkg"));
    }

    @Test
    public void typedMessageFromElsewhereIsShownAndOtherMessagesAreNot() {
        // From another topic with no type nothing is posted, but the same topic with type app_ad
        // is, so the type alone can make a message an ad.
        deliver(new Intent().putExtra("from", "/topics/news").putExtra("title", "News"));
        assertEquals(0, shadowOf(manager).size());

        deliver(new Intent().putExtra("from", "/topics/news").putExtra("type", "app_ad")
                .putExtra("title", "Ad").putExtra("adId", "a1"));
        assertEquals("Ad", shadowOf(shadowOf(manager).getNotification("a1".hashCode())).getContentTitle());
    }

    @Test
    public void notificationOnlyMessageShowsItsTitleAndBody() {
        // Only the notification part is filled, through the gcm.notification keys, and there is no
        // adId, so the tap intent carries no ad to highlight.
        deliver(new Intent().putExtra("from", "/topics/app_ad")
                .putExtra("gcm.notification.title", "T").putExtra("gcm.notification.body", "B"));

        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("B", shadowOf(notification).getContentText().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertNull(open.getStringExtra("highlight_ad_id"));
        assertTrue(!open.hasExtra("highlight_ad_pkg"));
    }

    @Test
    public void pushesTurnedOffShowNothing() {
        // commit() writes at once, so the switch is already off when the service handles the
        // message.
        AppPrefs.getAppPreferences(app).edit().putBoolean("isPushNotiEnabled", false).commit();

        deliver(adMessage());

        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void twoAdPushesEachOpenTheirOwnAd() {
        deliver(adMessage());
        // The same ad apart from adId ad8; the second notification's intent must carry ad8 rather
        // than the first push's ad7.
        deliver(adMessage().putExtra("adId", "ad8"));

        Notification second = shadowOf(manager).getNotification("ad8".hashCode());
        assertEquals("ad8", shadowOf(second.contentIntent).getSavedIntent().getStringExtra("highlight_ad_id"));
    }
}
