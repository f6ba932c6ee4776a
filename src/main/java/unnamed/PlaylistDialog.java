/*
 * Builds the playlist bottom sheet for a MusicWidget2. The constructor inflates the layout, puts a
 * vertical list backed by a SongListState adapter inside it, and makes that view the sheet's
 * content. Showing and hiding the sheet are left to whoever holds the dialog.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.roshan.apps.neon.R;

/**
 * The music widget's playlist, a bottom sheet listing its songs (MusicWidget2.songCallback).
 */
public final class PlaylistDialog {
    public final BottomSheetDialog dialog;
    public final RecyclerView recyclerView;
    /** The song list adapter. */
    public final SongListState clickListener;

    public PlaylistDialog(MusicWidget2 musicWidget) {
        this.dialog = new BottomSheetDialog(musicWidget.context);
        // The view is inflated with no parent, so setContentView below is what gives it its layout
        // parameters.
        View view = LayoutInflater.from(musicWidget.context).inflate(R.layout.dialog_playlist, null, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_songs);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(musicWidget.context));
        this.clickListener = new SongListState(musicWidget);
        this.recyclerView.setAdapter(this.clickListener);
        this.dialog.setContentView(view);
    }
}
