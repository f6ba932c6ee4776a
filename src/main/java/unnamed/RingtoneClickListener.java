/*
 * One listener type serves both buttons of a ringtone row, and kind picks the role. A preview tap
 * stops any playback, marks the row selected and prepares a new MediaPlayer asynchronously from
 * the item's audio URL. The same object then takes that player's prepared, completion and error
 * callbacks. Each callback first checks that its player is still the adapter's current one, so a
 * player that was replaced cannot change the row state.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.view.View;

import com.mh.xiaomilauncher.model.RingtoneItem;

/**
 * Buttons of a ringtone row. Built with (position, item) it plays or stops the preview of the
 * ringtone; built with (item, position) it starts applying the ringtone. The preview listener
 * also follows its player: prepared, finished or failed.
 */
public final class RingtoneClickListener implements View.OnClickListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public final RingtoneAdapter adapter;
    public final RingtoneItem item;
    public final int position;
    /** 0 preview, 1 apply. */
    public final byte kind;

    public RingtoneClickListener(RingtoneAdapter adapter, int position, RingtoneItem item) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.kind = 0;
    }

    public RingtoneClickListener(RingtoneAdapter adapter, RingtoneItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.kind = 1;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Read before stopPlayback runs, so the check sees the state at the moment of the
                // tap: this row still preparing (selectedPosition) or already playing
                // (playingPosition).
                boolean wasThis = adapter.playingPosition == position || adapter.selectedPosition == position;
                adapter.stopPlayback();
                // A second tap on the row that plays stops it.
                if (wasThis) return;
                // selectedPosition marks the row as preparing until onPrepared moves it to
                // playingPosition.
                adapter.selectedPosition = position;
                adapter.notifyItemChanged(position);
                MediaPlayer player = new MediaPlayer();
                // Stored before prepareAsync, so the callbacks can compare their player with the
                // current one.
                adapter.mediaPlayer = player;
                try {
                    player.setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build());
                    player.setDataSource(item.audioUrl);
                    player.setOnPreparedListener(this);
                    player.setOnCompletionListener(this);
                    player.setOnErrorListener(this);
                    player.prepareAsync();
                } catch (Exception e) {
                    Logger2.error("RingtoneAdapter", e);
                    // A bad URL or player state resets the row through stopPlayback instead of
                    // leaving it stuck as preparing.
                    adapter.stopPlayback();
                }
                return;
            }
            default:
                adapter.applyRingtone(item, position);
                return;
        }
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        // A player that was replaced or stopped meanwhile is not started.
        if (adapter.mediaPlayer != player) return;
        // Example: a tap on row 3 set selectedPosition to 3. Once prepared, selectedPosition
        // becomes -1 and playingPosition becomes 3, and row 3 is redrawn.
        adapter.selectedPosition = -1;
        adapter.playingPosition = position;
        player.start();
        adapter.notifyItemChanged(position);
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        if (adapter.mediaPlayer == player) adapter.stopPlayback();
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        if (adapter.mediaPlayer == player) adapter.stopPlayback();
        // Returning true tells MediaPlayer the error was handled, so onCompletion is not called
        // after it.
        return true;
    }
}
