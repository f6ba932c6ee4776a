/*
 * Click handler for MusicWidget2 that switches on kind; only kind 5 acts, and every other kind
 * ignores the click.
 */
package unnamed;

import android.view.View;

/**
 * Clicks on the music widget; kind 5 is the playlist button, which opens the song list and then
 * marks the playing row (MultiTaskRunnable case 8).
 */
public final class WidgetClickListener implements View.OnClickListener {
    public final MusicWidget2 widget;
    public final byte kind;

    public WidgetClickListener(MusicWidget2 widget, byte kind) {
        this.widget = widget;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 5: {
                MusicWidget2 widget = this.widget;
                PlaylistDialog playlist = new PlaylistDialog(widget);
                // The dialog is made the widget's song callback before it is shown, so song
                // changes reach the open list.
                widget.songCallback = playlist;
                playlist.dialog.show();
                // Posting to the list runs the marking later on the UI thread, after this handler
                // and show() have returned.
                playlist.recyclerView.post(new MultiTaskRunnable(new MusicWidgetHolder(widget), (byte) 8));
                return;
            }
            default:
                return;
        }
    }
}
