/*
 * Builds the memory widget view, themes it through MainActivity's themeHelper, publishes it as
 * MainActivity.ramWidget, and fills it once at construction. refresh can be called again to update
 * the texts and bar from FileUtils.getMemoryStatus.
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
 * Memory widget of the launcher widget set (id 10005, 130 by 70 dp): memory in use, total memory
 * and a bar of the share in use. Its view is MainActivity.ramWidget until the widget is removed.
 */
public final class BatteryWidget2 {
    public final View view;
    public final TextView usedText;
    public final TextView totalText;
    public final ProgressBar progressBar;

    public BatteryWidget2(Context context) {
        this.view = LayoutInflater.from(context).inflate(R.layout.ram_widget, null, false);
        this.usedText = (TextView) view.findViewById(R.id.tv_ram_used);
        this.totalText = (TextView) view.findViewById(R.id.tv_ram_total);
        this.progressBar = (ProgressBar) view.findViewById(R.id.pb_ram);
        // The context must be the MainActivity; any other context throws ClassCastException here.
        MainActivity mainActivity = (MainActivity) context;
        mainActivity.themeHelper.applyTheme(view, this);
        mainActivity.ramWidget = view;
        refresh();
    }

    // Reads the memory figures again and shows them.
    public void refresh() {
        Context context = view.getContext();
        MemoryStatus status = FileUtils.getMemoryStatus(context);
        // Without a status the texts and bar keep their previous values.
        if (status == null) {
            return;
        }
        // status.used and status.total are multiplied by 1024³ before formatGb; for example, 3.5
        // becomes about 3.76e9.
        usedText.setText(context.getString(R.string.ram_used_value, FileUtils.formatGb(status.used * 1024f * 1024f * 1024f)));
        totalText.setText(context.getString(R.string.gb_value, FileUtils.formatGb(status.total * 1024f * 1024f * 1024f)));
        // percent goes straight to the bar, so it is read against the bar's max from the layout.
        progressBar.setProgress(status.percent);
    }
}
