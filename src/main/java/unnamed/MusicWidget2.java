/*
 * Drives a home-screen music widget. The constructor registers the widget on MainActivity, builds
 * a Picasso loader with MusicThumbHandler, inflates music_widget and wires the play, previous,
 * next and playlist buttons. requestStoragePermission either starts loadSongsInBackground or asks
 * for media or storage permissions, depending on API level. playSong resets the MediaPlayer,
 * prepares the chosen entry of songs asynchronously and saves its id. bindSong shows a song's
 * title, artist and album art.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.SongModel;
import com.roshan.apps.neon.R;
import com.squareup.picasso.Picasso;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

import java.io.File;
import java.util.ArrayList;

public final class MusicWidget2 {
    public final ShapeableImageView albumArt;
    public PlaylistDialog songCallback;
    public final Context context;
    /**
     * -1 means no song is selected; playSong sets the index before preparing and puts it back to
     * -1 on failure.
     */
    public int currentIndex = -1;
    public boolean isPlayingRequested;
    /**
     * Holds playSong's playWhenPrepared flag while the player prepares; cleared if playSong fails.
     */
    public boolean isPreparing;
    /** Set when the songs could not be read (MultiTaskRunnable case 10). */
    public boolean loadFailed;
    public final Picasso imageLoader;
    /** The album-art target in flight; Picasso holds targets weakly. */
    public WrapperHolder albumArtTarget;
    public final ImageView ivPlayPause;
    /**
     * Null after releaseMediaPlayer; playSong recreates it, and updatePlayButton treats null as
     * not playing.
     */
    public MediaPlayer mediaPlayer;
    public final View rootView;
    /**
     * Holds SongModel entries that playSong reads by index.
     */
    public ArrayList songs = new ArrayList<>();

    /**
     * context2 must be the MainActivity: it is cast to register this widget and used as the
     * Activity for permission requests.
     */
    public MusicWidget2(Context context2) {
        this.context = context2;
        this.mediaPlayer = new MediaPlayer();
        ((MainActivity) context2).musicWidget = this;
        this.imageLoader = new Picasso.Builder(context2).addRequestHandler(new MusicThumbHandler(context2)).build();
        // Track completion uses ControlClickListener kind 2, the same kind as the next button.
        this.mediaPlayer.setOnCompletionListener(new ControlClickListener(this, context2, (byte) 2));
        this.rootView = LayoutInflater.from(context2).inflate(R.layout.music_widget, null, false);
        this.ivPlayPause = (ImageView) this.rootView.findViewById(R.id.iv_play);
        LinearLayout layout = (LinearLayout) this.rootView.findViewById(R.id.ll_bg);
        this.albumArt = (ShapeableImageView) this.rootView.findViewById(R.id.music_icon_iv);
        // Runs after the views are found but before the button listeners are attached; if
        // permission is already held, the background song load starts here.
        requestStoragePermission();
        this.rootView.findViewById(R.id.iv_play).setOnClickListener(new ControlClickListener(this, context2, (byte) 0));
        this.rootView.findViewById(R.id.iv_prev).setOnClickListener(new ControlClickListener(this, context2, (byte) 1));
        this.rootView.findViewById(R.id.iv_next).setOnClickListener(new ControlClickListener(this, context2, (byte) 2));
        this.rootView.findViewById(R.id.iv_playlist).setOnClickListener(new WidgetClickListener(this, (byte) 5));
    }

    /**
     * A null or empty title or artist leaves the previous text in place.
     */
    public final void bindSong(SongModel songModel) {
        String title = songModel.getmTitle();
        View rootView = this.rootView;
        if (title != null && !songModel.getmTitle().isEmpty()) {
            ((TextView) rootView.findViewById(R.id.music_tv)).setText(songModel.getmTitle());
        }
        if (songModel.getmArtist() != null && !songModel.getmArtist().isEmpty()) {
            ((TextView) rootView.findViewById(R.id.tv_album_title)).setText(songModel.getmArtist());
        }
        // Album art is requested as a music-thumb URI holding the album id, so album 42 gives
        // music-thumb:42. Each call replaces albumArtTarget with a new target.
        Uri fromParts = Uri.fromParts("music-thumb", String.valueOf(songModel.getmAlbumId()), null);
        Picasso imageLoader = this.imageLoader;
        WrapperHolder wrapperHolder = new WrapperHolder(this);
        this.albumArtTarget = wrapperHolder;
        imageLoader.load(fromParts).into(wrapperHolder);
    }

    /**
     * API 33 and up check mediaPermissions; older versions check storagePermissions.
     */
    public final boolean hasStoragePermission() {
        int sdkInt = Build.VERSION.SDK_INT;
        Context context2 = this.context;
        if (sdkInt >= 33) {
            String[] strArr = MainActivity.mediaPermissions;
            File baseDir = FileUtils.clipboardFile;
            return EasyPermissions.hasPermissions(context2, strArr);
        }
        String[] strArr = MainActivity.storagePermissions;
        File baseDir = FileUtils.clipboardFile;
        return EasyPermissions.hasPermissions(context2, strArr);
    }

    public final void loadSongsInBackground() {
        new Thread(new MultiTaskRunnable(this, (byte) 10)).start();
    }

    /**
     * Both API paths follow the same flow and differ only in permission set and request code (40
     * from API 33, 31 before). If permission is held, songs load; otherwise a rationale is shown
     * or the permissions are requested directly.
     */
    public final void requestStoragePermission() {
        int sdkInt = Build.VERSION.SDK_INT;
        int index = 0;
        Context context2 = this.context;
        if (sdkInt >= 33) {
            String[] strArr = MainActivity.mediaPermissions;
            File baseDir = FileUtils.clipboardFile;
            if (!EasyPermissions.hasPermissions(context2, strArr)) {
                PermissionHelper requester = PermissionHelper.newInstance((Activity) context2);
                String string = context2.getString(R.string.rationale_storage_widget);
                // Falls back to the generic rationale_ask text if the widget string is null.
                String rationale = string == null ? requester.getContext().getString(R.string.rationale_ask) : string;
                String positive = requester.getContext().getString(android.R.string.ok);
                String negative = requester.getContext().getString(android.R.string.cancel);
                String[] strArr2 = (String[]) strArr.clone();
                // The check is repeated through the helper's context; if the permissions are held
                // by then, no request is made and a granted result is reported instead.
                if (!EasyPermissions.hasPermissions(requester.getContext(), (String[]) strArr2.clone())) {
                    String[] strArr3 = (String[]) strArr2.clone();
                    int length = strArr3.length;
                    // Stops at the first permission that needs a rationale; the dialog then asks
                    // for the whole set.
                    for (; index < length; index++) {
                        if (requester.shouldShowRequestPermissionRationale(strArr3[index])) {
                            requester.showRequestPermissionRationale(rationale, positive, negative, R.style.MaterialDialogFrame, 40, strArr3);
                            return;
                        }
                    }
                    // No permission needs a rationale, so the request goes straight to the system
                    // prompt.
                    requester.directRequestPermissions(40, strArr3);
                    return;
                }
                // Already granted: report every permission as granted to the host.
                Object host = requester.getHost();
                String[] strArr3 = (String[]) strArr2.clone();
                int[] grantResults = new int[strArr3.length];
                for (int i = 0; i < strArr3.length; i++) {
                    // 0 is PackageManager.PERMISSION_GRANTED.
                    grantResults[i] = 0;
                }
                EasyPermissions.onRequestPermissionsResult(40, strArr3, grantResults, host);
                return;
            }
            loadSongsInBackground();
            return;
        }
        String[] strArr = MainActivity.storagePermissions;
        File baseDir = FileUtils.clipboardFile;
        if (!EasyPermissions.hasPermissions(context2, strArr)) {
            PermissionHelper requester = PermissionHelper.newInstance((Activity) context2);
            String string = context2.getString(R.string.rationale_storage_widget);
            String rationale = string == null ? requester.getContext().getString(R.string.rationale_ask) : string;
            String positive = requester.getContext().getString(android.R.string.ok);
            String negative = requester.getContext().getString(android.R.string.cancel);
            String[] strArr2 = (String[]) strArr.clone();
            if (!EasyPermissions.hasPermissions(requester.getContext(), (String[]) strArr2.clone())) {
                String[] strArr3 = (String[]) strArr2.clone();
                int length = strArr3.length;
                for (; index < length; index++) {
                    if (requester.shouldShowRequestPermissionRationale(strArr3[index])) {
                        requester.showRequestPermissionRationale(rationale, positive, negative, R.style.MaterialDialogFrame, 31, strArr3);
                        return;
                    }
                }
                requester.directRequestPermissions(31, strArr3);
                return;
            }
            Object host = requester.getHost();
            String[] strArr3 = (String[]) strArr2.clone();
            int[] grantResults = new int[strArr3.length];
            for (int i = 0; i < strArr3.length; i++) {
                grantResults[i] = 0;
            }
            EasyPermissions.onRequestPermissionsResult(31, strArr3, grantResults, host);
            return;
        }
        loadSongsInBackground();
    }

    /** Stops and frees the player when the widget is removed from the home screen. */
    public final void releaseMediaPlayer() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    public final void updatePlayButton() {
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        ImageView imageView = this.ivPlayPause;
        if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
            imageView.setImageResource(R.drawable.ic_pause_orange);
            return;
        }
        imageView.setImageResource(R.drawable.ic_play_orange);
    }

    /**
     * For example, playSong(3, true) stops and resets the player, sets currentIndex to 3, points
     * the player at song 3's file, records true in isPreparing, starts async preparation and saves
     * song 3's id under music_widget_data.
     */
    public final void playSong(int index, boolean playWhenPrepared) {
        try {
            MediaPlayer mediaPlayer2 = this.mediaPlayer;
            if (mediaPlayer2 == null) {
                mediaPlayer2 = new MediaPlayer();
                this.mediaPlayer = mediaPlayer2;
            }
            mediaPlayer2.stop();
            // reset returns the player to its idle state, which setDataSource requires.
            this.mediaPlayer.reset();
            this.currentIndex = index;
            // An out-of-range index or an unreadable path throws here and is caught below.
            this.mediaPlayer.setDataSource(((SongModel) songs.get(index)).getmData());
            this.isPreparing = playWhenPrepared;
            // The prepared listener is set before prepareAsync so it is in place when preparation
            // ends.
            this.mediaPlayer.setOnPreparedListener(new WallpaperPreparedListener(this, (byte) 1));
            this.mediaPlayer.prepareAsync();
            Context context2 = this.context;
            long songId = ((SongModel) songs.get(index)).getmId();
            SharedPreferences.Editor editor = AppPrefs.getAppPreferences(context2.getApplicationContext()).edit();
            editor.putLong("music_widget_data", songId);
            // apply writes the preference asynchronously.
            editor.apply();
            return;
        } catch (Exception e) {
            // Any failure leaves no song selected and no pending play request; the error is
            // logged.
            this.isPreparing = false;
            this.currentIndex = -1;
            Logger2.error("MusicWidget", e);
            return;
        }
    }
}
