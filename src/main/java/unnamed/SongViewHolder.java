/*
 * Looks up the title, artist and Lottie views once per holder. SongListState's bind then only sets
 * the texts and starts or stops the animation, with no further view search.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.roshan.apps.neon.R;

/**
 * One row of the music widget's playlist: title, artist and the playing animation.
 */
public final class SongViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView artist;
    public final LottieAnimationView animation;

    public SongViewHolder(View view) {
        super(view);
        this.title = (TextView) view.findViewById(R.id.tv_song_title);
        this.artist = (TextView) view.findViewById(R.id.tv_song_artist);
        this.animation = (LottieAnimationView) view.findViewById(R.id.lottie_music);
    }
}
