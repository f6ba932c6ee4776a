/*
 * Has two roles, chosen by constructor. The grid constructor builds a Dialog whose GridView shows
 * each IconEntry through EntryAdapter; a tap calls onPick with the position and then dismisses.
 * The other constructor keeps only the activity and serves as an OpenCallback. Its submitItems
 * receives the locked apps and lists them in an AlertDialog, where a choice is matched back to an
 * installed app and handed to MainActivity.unlockApp.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;

/**
 * The folder icon picker: a dialog with a grid of the folder icons (image and name of each entry).
 * A tap passes the entry's position to onPick and closes the dialog. Kind 5 (HomeScreenAction 6,
 * the locked-apps folder's Unlock apps) lists the locked apps AppLaunchTask hands it; a tap unlocks
 * that app after the PIN.
 */
public final class DialogBuilder implements OpenCallback {
    public final Dialog dialog;
    public final MainActivity activity;

    public DialogBuilder(Object request, MainActivity activity, byte kind) {
        this.dialog = null;
        this.activity = activity;
    }

    @Override
    public void submitItems(ArrayList items) {
        if (items.isEmpty()) {
            // An empty list only shows a notice, and no dialog is opened.
            ToastUtil.makeText(activity, R.string.locked_apps_not_found, 1).show();
            return;
        }
        // Labels are copied in list order, so the index which in the click handler points back at
        // the same item.
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = ((ViewItem) items.get(i)).label;
        }
        new AlertDialog.Builder(activity).setTitle(R.string.unlock_apps).setItems(labels, (d, which) -> {
            ViewItem locked = (ViewItem) items.get(which);
            for (AppDetail app : activity.allApps) {
                // Both package and isCurrentUser must match, so an entry of one user never unlocks
                // the other user's copy of the same package; if nothing matches, the tap does
                // nothing.
                if (app.pkg.equals(locked.pkg) && app.isCurrentUser == locked.isCurrentUser) {
                    // The position passed is that app's index in allApps2, which indexOf gives as
                    // -1 if the app is not there.
                    activity.unlockApp(app, activity.allApps2.indexOf(app));
                    return;
                }
            }
        }).show();
    }

    public DialogBuilder(MainActivity activity, ArrayList<IconEntry> entries, AdapterView.OnItemClickListener onPick) {
        this.activity = activity;
        this.dialog = new Dialog(activity);
        GridView grid = new GridView(activity);
        // Four columns; the padding and the vertical spacing share one 12dp value.
        grid.setNumColumns(4);
        int padding = DesktopUtils.dpToPx(12.0f, activity);
        grid.setPadding(padding, padding, padding, padding);
        grid.setVerticalSpacing(padding);
        grid.setAdapter(new EntryAdapter(activity, entries));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            onPick.onItemClick(parent, view, position, id);
            // onPick runs first and the dialog then closes, whatever onPick did.
            this.dialog.dismiss();
        });
        this.dialog.setContentView(grid);
    }

    /** One cell per entry: its icon over its name. */
    public static final class EntryAdapter extends BaseAdapter {
        public final Context context;
        public final ArrayList<IconEntry> entries;

        public EntryAdapter(Context context, ArrayList<IconEntry> entries) {
            this.context = context;
            this.entries = entries;
        }

        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Object getItem(int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell already holds its image and name children, so only new cells are
            // built; the lines below rely on child 0 being the image and child 1 the name.
            LinearLayout cell = (LinearLayout) convertView;
            if (cell == null) {
                cell = new LinearLayout(context);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                int size = DesktopUtils.dpToPx(48.0f, context);
                cell.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
                TextView name = new TextView(context);
                name.setGravity(Gravity.CENTER);
                name.setMaxLines(1);
                cell.addView(name);
            }
            IconEntry entry = entries.get(position);
            ((ImageView) cell.getChildAt(0)).setImageResource(entry.iconRes);
            ((TextView) cell.getChildAt(1)).setText(entry.name);
            return cell;
        }
    }
}
