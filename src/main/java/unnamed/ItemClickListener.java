/*
 * Binds a font and its list position to the adapter's download-and-apply call. The kind is stored
 * but onClick ignores it, so every kind does the same thing.
 */
package unnamed;

import android.view.View;

import com.mh.xiaomilauncher.model.FontItem;

/**
 * Apply button of a font in the store (kind 1): downloads the font if needed and applies it.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ThemeContentAdapter adapter;
    public final FontItem fontItem;
    public final int position;
    public final byte kind;

    public ItemClickListener(ThemeContentAdapter adapter, FontItem fontItem, int position, byte kind) {
        this.adapter = adapter;
        this.fontItem = fontItem;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Passes the position captured when the listener was made, not the holder's current one.
        adapter.downloadAndApplyFont(fontItem, position);
    }
}
