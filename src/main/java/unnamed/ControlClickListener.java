package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.mh.xiaomilauncher.model.SongModel;

/**
 * The play, previous and next buttons of the music widgets (MusicWidget2 and ToolWidgetB); kind
 * 0 plays or pauses, 1 and 2 move to the previous or next song and play it (kind 2 also when a
 * song ends). Run as a task, kind 3 loads the songs of a ToolWidgetB.
 */
public final class ControlClickListener implements View.OnClickListener, Runnable, MediaPlayer.OnCompletionListener {
    public final Object widget;
    public final Context context;
    public final byte kind;

    public ControlClickListener(Object widget, Context context, byte kind) {
        this.widget = widget;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((ToolWidgetB) widget).loadSongs();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        onClick(null);
    }

    @Override
    public void onClick(View v) {
        if (widget instanceof MusicWidget2) {
            MusicWidget2 music = (MusicWidget2) widget;
            int count = music.songs.size();
            if (count == 0) {
                ToastUtil.makeText(context, com.roshan.apps.neon.R.string.songs_not_found, 0).show();
                return;
            }
            if (kind == 0 && music.mediaPlayer != null && music.currentIndex >= 0) {
                if (music.mediaPlayer.isPlaying()) {
                    music.mediaPlayer.pause();
                } else {
                    music.mediaPlayer.start();
                }
            } else {
                int index = kind == 1 ? music.currentIndex - 1 : music.currentIndex + 1;
                // Wraps around at either end of the list.
                index = (index % count + count) % count;
                music.playSong(index, true);
                music.bindSong((SongModel) music.songs.get(index));
            }
            music.updatePlayButton();
            return;
        }
        ToolWidgetB tool = (ToolWidgetB) widget;
        int count = tool.songs.size();
        if (count == 0) {
            ToastUtil.makeText(context, com.roshan.apps.neon.R.string.songs_not_found, 0).show();
            return;
        }
        MediaPlayer player = tool.mediaPlayer;
        if (kind == 0 && player != null && tool.currentIndex >= 0) {
            if (tool.prepared) {
                // Still preparing: play as soon as it is ready.
                tool.startRequested = !tool.startRequested;
            } else if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
        } else {
            int index = kind == 1 ? tool.currentIndex - 1 : tool.currentIndex + 1;
            index = (index % count + count) % count;
            tool.selectSong(index, true);
            tool.bindSong((SongModel) tool.songs.get(index));
        }
        tool.refreshPlayer();
    }
}
