/*
 * Binds the AppDetail list of the app-picking activity to recycled rows. refreshItem rebinds a
 * single row after its choice changes.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.activity.AppsListActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.roshan.apps.neon.R;

import java.util.List;

/** The apps of AppsListActivity: icon, label and a mark on chosen ones; a tap is ClickHandler kind 0. */
public final class AppListAdapter extends RecyclerView.Adapter<ItemHolder> {
    public final AppsListActivity activity;
    public final List items;

    public AppListAdapter(AppsListActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHolder holder = new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_row, parent, false));
        // The listener is attached once here rather than in onBindViewHolder, so a recycled row
        // keeps a single listener. It receives the holder rather than a fixed position.
        holder.itemView.setOnClickListener(new ClickHandler(this, holder, (byte) 0));
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        AppDetail app = (AppDetail) items.get(position);
        // A non-empty rename wins over the label; a null or empty rename falls back to the app's
        // own label.
        holder.labelView.setText(app.rename != null && !app.rename.isEmpty() ? app.rename : app.label);
        PackageManager pm = activity.getPackageManager();
        try {
            // With an activity name, the icon of that exact activity is shown; otherwise the
            // package's app icon is used. A package that is no longer installed ends with the
            // system default icon rather than an empty view.
            holder.iconView.setImageDrawable(app.activityInfoName != null
                    ? pm.getActivityIcon(new ComponentName(app.pkg, app.activityInfoName))
                    : pm.getApplicationIcon(app.pkg));
        } catch (PackageManager.NameNotFoundException e) {
            holder.iconView.setImageDrawable(pm.getDefaultActivityIcon());
        }
        // INVISIBLE rather than GONE keeps the mark's space, so the row's layout does not shift
        // when an app is chosen.
        holder.checkView.setVisibility(app.isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    /** Shows the row at position again after its app was chosen or let go. */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }
}
