/*
 * Binds AppDetail rows to the chooser list and decides what a tap does. onBindViewHolder sets the
 * label and icon. Icons come from PackageManager once per package and are cached in icons, a map
 * shared with whoever passed it in. On the apps page a tap starts a thread running TaggedRunnable
 * kind 10 over an EntryHolder of this adapter and the app. On the shortcuts page showShortcuts
 * queries LauncherApps and offers the short labels in a dialog. A pick replaces the gesture's
 * saved action on a new thread, then finishes the activity. The shortcuts path requires context to
 * be a ChooseActionActivity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.activity.gesture.ChooseActionActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The list of the action chooser's apps page (kind 0) and shortcuts page (kind 1): one row per
 * app, with its icon and label. Tapping an app on the apps page stores it as the gesture's action
 * (TaggedRunnable 10); on the shortcuts page it lists the app's shortcuts to pick one.
 */
public final class ChooserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List items;
    // The user profile of each app, by its userId.
    public final HashMap sources;
    // The app icons already loaded, by package.
    public final HashMap icons;
    public final byte kind;

    public ChooserListAdapter(Context context, List items, HashMap sources, HashMap icons, byte kind) {
        this.context = context;
        this.items = items;
        this.sources = sources;
        this.icons = icons;
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_action, parent, false);
        // An anonymous subclass because RecyclerView.ViewHolder is abstract; the row's views are
        // looked up by id at each bind.
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppDetail detail = (AppDetail) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.action_label)).setText(detail.label);
        ((ImageView) holder.itemView.findViewById(R.id.action_icon)).setImageDrawable(iconOf(detail.pkg));
        // The listener is replaced at every bind, so it always captures the row's current detail.
        holder.itemView.setOnClickListener(v -> {
            if (kind == 0) {
                // The work runs on a new, untracked thread, off the main thread.
                new Thread(new TaggedRunnable(new EntryHolder(this, detail), (byte) 10)).start();
            } else {
                showShortcuts(detail);
            }
        });
    }

    public Drawable iconOf(String pkg) {
        Drawable icon = (Drawable) icons.get(pkg);
        // A failed lookup is not cached, so it is retried at the next bind; meanwhile null leaves
        // the icon view empty.
        if (icon == null) {
            try {
                icon = context.getPackageManager().getApplicationIcon(pkg);
                icons.put(pkg, icon);
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("ChooserListAdapter", "No icon for " + pkg);
            }
        }
        return icon;
    }

    /** Lists the app's shortcuts; the one picked becomes the gesture's action. */
    public void showShortcuts(AppDetail detail) {
        // The cast throws ClassCastException if the adapter was built with any other context.
        ChooseActionActivity activity = (ChooseActionActivity) context;
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        List<ShortcutInfo> shortcuts = null;
        try {
            LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery();
            query.setPackage(detail.pkg);
            // Asks for dynamic, manifest and pinned shortcuts together, for the calling process's
            // own user.
            query.setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC
                    | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED);
            shortcuts = launcherApps.getShortcuts(query, Process.myUserHandle());
        } catch (SecurityException | IllegalStateException e) {
            // Only the default launcher may read shortcuts.
            Log.w("ChooserListAdapter", "Cannot read shortcuts of " + detail.pkg, e);
        }
        // null also covers the caught exceptions; 0 is the short toast duration.
        if (shortcuts == null || shortcuts.isEmpty()) {
            ToastUtil.makeText(context, R.string.no_shortcuts, 0).show();
            return;
        }
        // The fixed copy keeps each dialog index pointing at the shortcut whose label sits at that
        // index.
        List<ShortcutInfo> found = new ArrayList<>(shortcuts);
        CharSequence[] labels = new CharSequence[found.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = found.get(i).getShortLabel();
        }
        new AlertDialog.Builder(context).setTitle(detail.label).setItems(labels, (dialog, which) -> {
            ShortcutInfo shortcut = found.get(which);
            GestureEntry entry = new GestureEntry();
            // The entry gets the type "shortcut", the shortcut's short label and its id, plus the
            // app's user and lock fields.
            entry.set(detail.userId, activity.gestureName, "shortcut", String.valueOf(shortcut.getShortLabel()),
                    detail.pkg, shortcut.getId(), detail.isLocked, detail.isCurrentUser);
            new Thread(() -> {
                // The old action is deleted before the new one is inserted, so the gesture is left
                // with only the new entry. The activity finishes only after both calls return.
                activity.actionHelper.deleteByName(activity.gestureName);
                activity.actionHelper.insertAll(new GestureEntry[]{entry});
                activity.runOnUiThread(() -> {
                    // -1 is Activity.RESULT_OK.
                    activity.setResult(-1);
                    activity.finish();
                });
            }).start();
        }).show();
    }
}
