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

import com.mh.xiaomilauncher.activity.MainActivity;

import java.util.ArrayList;

/**
 * The folder icon picker: a dialog with a grid of the folder icons (image and name of each entry).
 * A tap passes the entry's position to onPick and closes the dialog.
 */
public final class DialogBuilder {
    public final Dialog dialog;

    public DialogBuilder(MainActivity activity, ArrayList<IconEntry> entries, AdapterView.OnItemClickListener onPick) {
        this.dialog = new Dialog(activity);
        GridView grid = new GridView(activity);
        grid.setNumColumns(4);
        int padding = DesktopUtils.dpToPx(12.0f, activity);
        grid.setPadding(padding, padding, padding, padding);
        grid.setVerticalSpacing(padding);
        grid.setAdapter(new EntryAdapter(activity, entries));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            onPick.onItemClick(parent, view, position, id);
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
