/*
 * A long-press listener for file rows. It works on the adapter's selection-mode flag and its
 * settings' selection. The first long press switches the whole list into selection mode; every
 * accepted press toggles the pressed row.
 */
package unnamed;

import android.view.View;

/**
 * Kind 0: a long press on a file row starts selection mode with that row selected; in selection
 * mode it toggles the row like a click.
 */
public final class LongClickHandler implements View.OnLongClickListener {
    public final FileListAdapter adapter;
    public final IconViewHolder holder;
    public final byte kind;

    public LongClickHandler(FileListAdapter adapter, IconViewHolder holder, byte kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        int position = holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION: the row is being removed or has not been laid out, so
        // the press is not consumed.
        if (position == -1) {
            return false;
        }
        if (!adapter.selectionMode) {
            adapter.selectionMode = true;
            // Every row is rebound so all of them can show their selection state, not only the
            // pressed one.
            adapter.notifyDataSetChanged();
        }
        adapter.settings.toggleSelection(position);
        // Returning true consumes the press, so no click follows it.
        return true;
    }
}
