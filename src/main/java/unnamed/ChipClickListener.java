/*
 * Moves the chip highlight on tap and reports the choice. kind is stored but onClick never reads
 * it.
 */
package unnamed;

import android.view.View;

/**
 * Tap on a category chip (kind 0): moves the highlight to it and tells the adapter's listener
 * the chip's position and name.
 */
public final class ChipClickListener implements View.OnClickListener {
    public final ShortcutAdapter adapter;
    public final ChipViewHolder holder;
    public final String name;
    public final byte kind;

    public ChipClickListener(ShortcutAdapter adapter, ChipViewHolder holder, String name, byte kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        int position = holder.getAdapterPosition();
        // -1 is RecyclerView's no-position value, seen when the holder is no longer bound; the tap
        // is then ignored.
        if (position == -1) return;
        // adapter.size holds the highlighted position here, not a count. Both the old row and the
        // new row are rebound so the old one loses its highlight.
        int previous = adapter.size;
        adapter.size = position;
        adapter.notifyItemChanged(previous);
        adapter.notifyItemChanged(position);
        ((IntStringListener) adapter.source).onEvent(position, name);
    }
}
