/*
 * Starts a long-press menu shortcut when its row is tapped. The row's adapter position picks the
 * ShortcutInfo from the adapter's items, and the adapter's source, cast to LauncherApps, launches
 * it.
 */
package unnamed;

import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.view.View;

/**
 * Tap on an app shortcut of the long-press menu (kind 3): starts the shortcut.
 */
public final class ClickAction implements View.OnClickListener {
    public final ShortcutAdapter adapter;
    public final ShortcutViewHolder holder;
    public final byte kind;

    public ClickAction(ShortcutAdapter adapter, ShortcutViewHolder holder, byte kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        int position = holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, meaning the row is being removed or rebound, so there is
        // no item to start.
        if (position == -1) return;
        ShortcutInfo shortcut = (ShortcutInfo) adapter.items.get(position);
        // Any exception from starting is logged and swallowed, so a failed launch leaves the tap
        // without effect instead of crashing the handler.
        try {
            ((LauncherApps) adapter.source).startShortcut(shortcut, null, null);
        } catch (Exception e) {
            Logger2.error("ShortcutAdapter", e);
        }
    }
}
