/*
 * The constructor inflates the layout, finds its three views, lets the activity's theme helper
 * style them and fills in the figures. refresh is the only path that reads the storage numbers,
 * and the same method serves taps, so the shown figures change only on construction or a tap.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

/**
 * Material storage widget (id 10009): used and total internal storage, and a bar of the share
 * in use. A tap reads the figures again.
 */
public final class MusicWidget {
    public final View view;
    public final TextView usedText;
    public final TextView totalText;
    public final ProgressBar progressBar;

    public MusicWidget(Context context) {
        this.view = LayoutInflater.from(context).inflate(R.layout.material_storage_widget, null, false);
        this.usedText = (TextView) view.findViewById(R.id.tv_free_space);
        this.totalText = (TextView) view.findViewById(R.id.tv_total_space);
        this.progressBar = (ProgressBar) view.findViewById(R.id.pb_storage);
        ((MainActivity) context).themeHelper.applyTheme(view, this);
        view.setOnClickListener(v -> refresh());
        // Run once here so the widget shows figures before any tap.
        refresh();
    }

    public void refresh() {
        Context context = view.getContext();
        long used = FileUtils.getDataUsedBytes();
        long total = FileUtils.getDataTotalBytes();
        usedText.setText(context.getString(R.string.storage_used_value, FileUtils.formatGb(used)));
        totalText.setText(context.getString(R.string.gb_value, FileUtils.formatGb(total)));
        // Percent in use by integer division: 30 GB used of 128 GB gives 3000 / 128 = 23; a zero
        // total shows 0 instead of dividing by zero.
        progressBar.setProgress(total > 0 ? (int) (used * 100 / total) : 0);
    }
}
