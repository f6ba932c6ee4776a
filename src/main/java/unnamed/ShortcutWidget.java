/*
 * Builds the RAM widget view and themes it through the activity's themeHelper, so the context
 * given must be a MainActivity. It then fills the figures from FileUtils.getMemoryStatus at
 * construction and on every tap.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.MemoryStatus;
import com.roshan.apps.neon.R;

/**
 * Material RAM widget (id 10010): memory in use, total memory and a bar of the share in use.
 * A tap reads the figures again.
 */
public final class ShortcutWidget {
    public final View view;
    public final TextView usedText;
    public final TextView totalText;
    public final ProgressBar progressBar;

    public ShortcutWidget(Context context) {
        this.view = LayoutInflater.from(context).inflate(R.layout.material_ram_widget, null, false);
        this.usedText = (TextView) view.findViewById(R.id.tv_ram_used);
        this.totalText = (TextView) view.findViewById(R.id.tv_ram_total);
        this.progressBar = (ProgressBar) view.findViewById(R.id.pb_ram);
        ((MainActivity) context).themeHelper.applyTheme(view, this);
        view.setOnClickListener(v -> refresh());
        // This first refresh fills the texts; with no status available, they stay as the layout
        // gives them.
        refresh();
    }

    public void refresh() {
        Context context = view.getContext();
        MemoryStatus status = FileUtils.getMemoryStatus(context);
        // A missing status leaves the figures shown last in place.
        if (status == null) {
            return;
        }
        // MemoryStatus holds GiB; formatGb takes bytes.
        usedText.setText(context.getString(R.string.ram_used_value, FileUtils.formatGb(status.used * 1024f * 1024f * 1024f)));
        totalText.setText(context.getString(R.string.gb_value, FileUtils.formatGb(status.total * 1024f * 1024f * 1024f)));
        // percent goes straight to the bar, so it must be on the bar's scale, 0 to 100 unless its
        // max was changed.
        progressBar.setProgress(status.percent);
    }
}
