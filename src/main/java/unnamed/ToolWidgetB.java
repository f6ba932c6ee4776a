/*
 * Builds the music widget's view and drives one MediaPlayer from it. The constructor inflates the
 * layout, wires three ControlClickListener buttons, and runs kind 3 of the same listener on a new
 * thread. loadSongs reads the list and posts MultiTaskRunnable kind 7 back through the main-looper
 * handler. selectSong loads a track and registers WallpaperPreparedListener kind 0 for the
 * prepared callback. refreshPlayer and updateProgress keep the play icon and the bar in step with
 * the player.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.SongModel;
import com.roshan.apps.neon.R;

import java.util.ArrayList;

/**
 * The material music widget (id 100018): plays the phone's songs with play, previous and next
 * buttons, shows the title, artist and progress, and resumes at the song played last.
 */
public final class ToolWidgetB {
    public final Context context;
    public final View rootView;
    public final ImageView playButton;
    public final TextView titleView;
    public final TextView artistView;
    public final ProgressBar progressBar;
    /**
     * Bound to the main looper, so anything posted from the loading thread or by the progress
     * ticks runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ArrayList songs = new ArrayList<>();
    /**
     * -1 means no song is selected. selectSong sets the index before loading and sets it back to
     * -1 on any failure.
     */
    public int currentIndex = -1;
    // Set when the songs could not be read because the permission is missing.
    public boolean loadFailed;
    public MediaPlayer mediaPlayer;
    // True while the player prepares a song; startRequested plays it once prepared.
    public boolean prepared;
    public boolean startRequested;

    public ToolWidgetB(Context context) {
        this.context = context;
        ((MainActivity) context).dragHelper = this;
        // Inflated with a null parent and attachToRoot false, so rootView is not in any container
        // until a caller adds it.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.material_music_widget, null, false);
        this.playButton = rootView.findViewById(R.id.iv_tool_play);
        this.titleView = rootView.findViewById(R.id.tv_tool_title);
        this.artistView = rootView.findViewById(R.id.tv_tool_artist);
        this.progressBar = rootView.findViewById(R.id.pb_tool_progress);
        playButton.setOnClickListener(new ControlClickListener(this, context, (byte) 0));
        rootView.findViewById(R.id.iv_tool_prev).setOnClickListener(new ControlClickListener(this, context, (byte) 1));
        rootView.findViewById(R.id.iv_tool_next).setOnClickListener(new ControlClickListener(this, context, (byte) 2));
        // The kind 3 listener is run as a Runnable on a new background thread, not as a click
        // handler.
        new Thread(new ControlClickListener(this, context, (byte) 3)).start();
    }

    // Reads the songs off the UI thread, then lets MultiTaskRunnable case 7 pick and show one.
    public void loadSongs() {
        // API 33 and up use READ_MEDIA_AUDIO, and older releases use READ_EXTERNAL_STORAGE,
        // following Android's split of media permissions.
        String permission = android.os.Build.VERSION.SDK_INT >= 33
                ? "android.permission.READ_MEDIA_AUDIO" : "android.permission.READ_EXTERNAL_STORAGE";
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            songs = FileUtils.loadSongs(context);
            loadFailed = false;
        } else {
            // Without the permission, songs keeps its earlier list (empty at first), and kind 7 is
            // still posted.
            loadFailed = true;
        }
        // Posting through the main-looper handler returns the result to the UI thread, where views
        // may be touched.
        handler.post(new MultiTaskRunnable(new ToolWidgetHolder(this), (byte) 7));
    }

    public void bindSong(SongModel song) {
        titleView.setText(song.getmTitle());
        artistView.setText(song.getmArtist());
    }

    // Loads songs[index] into the player and remembers it; play starts it once prepared.
    public void selectSong(int index, boolean play) {
        try {
            // One player is created lazily and reused. reset returns it to the idle state, so a
            // new data source can be set even during playback.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.reset();
            // The index is set before setDataSource, so a failing source still ends with -1 from
            // the catch.
            currentIndex = index;
            // An index outside the list throws IndexOutOfBoundsException, which the catch also
            // handles.
            mediaPlayer.setDataSource(((SongModel) songs.get(index)).getmData());
            // prepared stays true while prepareAsync is pending, and updateProgress shows 0 during
            // that time.
            prepared = true;
            startRequested = play;
            mediaPlayer.setOnPreparedListener(new WallpaperPreparedListener(this, (byte) 0));
            // prepareAsync returns at once; playback can start only after the prepared callback.
            mediaPlayer.prepareAsync();
            // The song's id is saved under music_widget_data, not its list index.
            AppPrefs.getAppPreferences(context.getApplicationContext()).edit()
                    .putLong("music_widget_data", ((SongModel) songs.get(index)).getmId()).apply();
        } catch (Exception e) {
            // Any failure leaves no song selected and no preparation pending.
            prepared = false;
            currentIndex = -1;
            Logger2.logError("MusicWidget", e);
        }
    }

    public void refreshPlayer() {
        // Shows the pause icon while playing and the play icon otherwise, including when no player
        // exists yet.
        playButton.setImageResource(mediaPlayer != null && mediaPlayer.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
        updateProgress();
    }

    // Shows how far the song has played; while it plays the bar is updated every second.
    public void updateProgress() {
        MediaPlayer player = mediaPlayer;
        // With no player, or one still preparing, the bar shows 0, because getDuration and
        // getCurrentPosition are not valid before preparation.
        if (player == null || prepared) {
            progressBar.setProgress(0);
            return;
        }
        int duration = player.getDuration();
        // The 100L multiplier keeps the product in long range before dividing. At 90,000 ms of
        // 180,000 ms the bar shows 50, and an unknown or zero duration shows 0.
        progressBar.setProgress(duration > 0 ? (int) (100L * player.getCurrentPosition() / duration) : 0);
        if (player.isPlaying()) {
            // Reschedules itself every second only while playing, so a pause stops the ticks after
            // the next run.
            handler.postDelayed(this::updateProgress, 1000L);
        }
    }
}
