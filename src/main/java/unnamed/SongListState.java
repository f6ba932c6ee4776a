/*
 * Rows come from musicWidget.songs, and the widget's mediaPlayer is read at bind time to pick the
 * animated row. A change to playingPosition or to the player only shows once the affected rows are
 * bound again. ClickActionHandler kind 3 receives the adapter, the song and the holder on each
 * tap.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.model.SongModel;
import com.roshan.apps.neon.R;

/**
 * The songs of the music widget in its playlist; tapping a row plays it, or toggles pause on the
 * song already playing (ClickActionHandler). The playing row shows its animation.
 */
public final class SongListState extends RecyclerView.Adapter<SongViewHolder> {
    public final MusicWidget2 musicWidget;
    /** List position of the playing song, -1 for none. */
    public int playingPosition = -1;
    /** Row whose animation runs, stopped when another song starts. */
    public SongViewHolder previousHolder;

    public SongListState(MusicWidget2 musicWidget) {
        this.musicWidget = musicWidget;
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        SongModel song = (SongModel) musicWidget.songs.get(position);
        holder.title.setText(song.getmTitle());
        holder.artist.setText(song.getmArtist());
        // The animation runs only when this is the playing position, a player exists and it is
        // playing; a paused song keeps its position but stops animating.
        boolean playing = position == playingPosition && musicWidget.mediaPlayer != null && musicWidget.mediaPlayer.isPlaying();
        if (playing) {
            holder.animation.playAnimation();
            holder.animation.setVisibility(View.VISIBLE);
        } else {
            holder.animation.cancelAnimation();
            holder.animation.setVisibility(View.GONE);
        }
        // A new listener on every bind, so a recycled row's click sees the song and holder it now
        // shows.
        holder.itemView.setOnClickListener(new ClickActionHandler(this, song, holder, (byte) 3));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before the songs load.
        return musicWidget.songs == null ? 0 : musicWidget.songs.size();
    }
}
