/*
 * Opens the theme store on its ringtones tab with the first page answered from a seeded cache
 * entry; any real network request fails the test. The row helper lays out the list so that view
 * holders exist, and the tests click the preview and apply buttons on those rows. The preview
 * tests check the adapter's playing position, its media player and the play or pause icon. The
 * apply tests check the write-settings request, the three-way choice dialog and the unlock dialog
 * for a paid tone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.ThemesNewActivity;
import com.roshan.apps.neon.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

/** The ringtones tab; "apply" asks for the write-settings right, a paid tone for an unlock. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneAdapterTest {
    /**
     * Only used to build the cache key for the first page, 20 items from offset 0.
     */
    static final String RINGTONES = "https://api.content-store.example/ringtones-api?limit=20&offset=0";
    final Context app = RuntimeEnvironment.getApplication();
    ThemesNewActivity store;

    @Before
    public void ringtonesTab() {
        // Swaps in a request queue whose network throws, so the tab has to load from the cache
        // seeded below.
        FileExplorerApp.getInstance().executor =
                new RequestQueue(new NoCache(), request -> { throw new AssertionError("network"); });
        String key = StoreFragment.buildCacheKey(RINGTONES, 0, "All");
        // Seeds two tones: r1 has an audio URL and two tags, and r2 has no URL and is paid. The
        // timestamp is set to now so the entry counts as fresh.
        app.getSharedPreferences("store_api_cache", 0).edit().putString(key, "{\"success\":true,\"data\":["
                + "{\"id\":\"r1\",\"title\":\"Chime\",\"audio_url\":\"https://cdn.example/chime.mp3\",\"duration\":\"0:12\",\"downloadCount\":42,\"tags\":[\"calm\",\"bell\"]},"
                + "{\"id\":\"r2\",\"title\":\"Pulse\",\"duration\":\"0:20\",\"isPaid\":true}]}")
                .putLong(key + "_timestamp", System.currentTimeMillis()).commit();
        // tab_pos 2 opens the store on the ringtones tab, which is the adapter's fragment at index
        // 2.
        store = Robolectric.buildActivity(ThemesNewActivity.class,
                new Intent(app, ThemesNewActivity.class).putExtra("tab_pos", 2)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    StoreFragment ringtones() {
        return (StoreFragment) ((ThemesPagerAdapter) store.pager.getAdapter()).getFragment(2);
    }

    RecyclerView.ViewHolder row(int position) {
        RecyclerView list = ringtones().itemsRecycler;
        // Measures and lays out the list at 1080 x 1920, since findViewHolderForAdapterPosition
        // only finds holders for rows that have been laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void previewPlaysTheToneAndASecondTapStopsIt() {
        // Registers a 12000 ms clip with no prepare delay for r1's URL, so the shadow media player
        // can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://cdn.example/chime.mp3"),
                new ShadowMediaPlayer.MediaInfo(12000, 0));

        row(0).itemView.findViewById(R.id.iv_play).performClick();
        // Lets the posted prepare and start run before the playing state is checked.
        shadowOf(Looper.getMainLooper()).idle();

        RingtoneAdapter adapter = ringtones().ringtoneAdapter;
        assertEquals(0, adapter.playingPosition);
        assertTrue(adapter.mediaPlayer.isPlaying());
        ImageView icon = row(0).itemView.findViewById(R.id.iv_play);
        assertEquals(R.drawable.ic_pause, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // The second tap stops playback without any looper idle, resetting the position to -1 and
        // releasing the player to null.
        icon.performClick();

        assertEquals(-1, adapter.playingPosition);
        assertNull(adapter.mediaPlayer);
        // The row is fetched again after a fresh layout, so the icon checked is the one from the
        // rebound holder.
        assertEquals(R.drawable.ic_play, shadowOf(((ImageView) row(0).itemView.findViewById(R.id.iv_play)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void applyWithoutTheRightOpensTheWriteSettingsScreen() {
        // Denies the write-settings app op for this package, so apply has to ask for the right.
        shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(
                android.app.AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.getPackageName(),
                android.app.AppOpsManager.MODE_ERRORED);
        RecyclerView.ViewHolder chime = row(0);
        assertEquals("Chime", ((TextView) chime.itemView.findViewById(R.id.tv_ringtone_title)).getText().toString());
        // Each of r1's two tags gets its own child view in the tags row.
        assertEquals(2, ((android.view.ViewGroup) chime.itemView.findViewById(R.id.ll_tags)).getChildCount());

        chime.itemView.findViewById(R.id.btn_apply_ringtone).performClick();

        assertEquals("Ringtone permission required", ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(store).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", intent.getAction());
        // The settings screen is aimed at this package through a package: URI.
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
    }

    @Test
    public void applyWithTheRightOffersRingtoneNotificationOrAlarm() {
        // Robolectric's app ops allow writing settings unless told otherwise.
                row(0).itemView.findViewById(R.id.btn_apply_ringtone).performClick();

        // The apply choice is an androidx AlertDialog whose list holds the three targets, with the
        // alarm tone last at index 2.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView options = ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        assertEquals(3, options.getAdapter().getCount());
        assertEquals("Alarm tone", options.getAdapter().getItem(2).toString());
    }

    @Test
    public void aPaidRingtoneAsksForAnUnlockFirst() {
                // r2 is paid, so apply must show the unlock dialog before anything else happens.
                row(1).itemView.findViewById(R.id.btn_apply_ringtone).performClick();

        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_unlock_message);
        assertEquals("Watch a short video to unlock Pulse.", message.getText().toString());
        // No settings screen is started while the tone is locked.
        assertNull(shadowOf(store).getNextStartedActivity());
    }

    @Test
    public void theAppliedRingtonesPreviewStillPlays() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://cdn.example/chime.mp3"),
                new ShadowMediaPlayer.MediaInfo(12000, 0));
        RingtoneAdapter adapter = ringtones().ringtoneAdapter;
        // What the apply thread posts once the tone is set (TaskRunnable3 kind 2).
        new RingtoneUiAction(adapter, true, 1, (com.mh.xiaomilauncher.model.RingtoneItem) adapter.items.get(0), 0).run();

        // After the apply result has been handled, the preview must still start playing normally.
        row(0).itemView.findViewById(R.id.iv_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, adapter.playingPosition);
        assertTrue(adapter.mediaPlayer.isPlaying());
    }
}
