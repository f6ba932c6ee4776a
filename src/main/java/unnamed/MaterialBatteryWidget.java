/*
 * Battery widget base that inflates the layout it is given, finds its bar and two texts, themes
 * them, and fills them from the current battery state. The constructor reads the sticky battery
 * broadcast once and caches it on the main activity. When none comes back it falls back to the
 * cached one, and then asks the activity to register its live receiver. refresh turns any such
 * broadcast's status and level into the text and bar.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

/**
 * Material battery widget: level bar, percentage and charging state, in the layout each widget
 * id gives (ActivityWidgetA, B and C).
 */
public abstract class MaterialBatteryWidget {
    public final View view;
    public final TextView statusText;
    public final TextView infoText;
    public final ProgressBar progressBar;

    public MaterialBatteryWidget(Activity context, int layoutId) {
        // The view is inflated without a parent, so its root layout params are not applied until
        // the caller adds view to a container.
        this.view = LayoutInflater.from(context).inflate(layoutId, null, false);
        this.statusText = (TextView) view.findViewById(R.id.tv_battery_status);
        this.infoText = (TextView) view.findViewById(R.id.tv_battery_info);
        this.progressBar = (ProgressBar) view.findViewById(R.id.vertical_progressbar);
        // The context must be the main activity; any other Activity makes this cast throw.
        MainActivity mainActivity = (MainActivity) context;
        mainActivity.themeHelper.applyTheme(view, this);
        // A null receiver returns the sticky battery broadcast without registering.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // When no sticky broadcast comes back, the last one the activity saw is reused; a fresh
        // broadcast replaces that cache instead.
        if (battery == null) {
            battery = mainActivity.lastBatteryIntent;
        } else {
            mainActivity.lastBatteryIntent = battery;
        }
        // Both sources may be null, which leaves the views at their layout defaults until refresh
        // is called later.
        if (battery != null) {
            refresh(battery);
        }
        mainActivity.registerBatteryReceiver();
    }

    // Re-applies the launcher theme's colours to the widget.
    public void apply(Context context) {
        ThemeColors2.forContext(context).applyTextColor(view);
    }

    // Shows level and charging state from a battery-changed broadcast.
    public void refresh(Intent intent) {
        // Missing extras read as 0, so a broadcast without status shows as discharging and one
        // without level shows 0%.
        int status = intent.getIntExtra("status", 0);
        // Status 2 is charging and 5 is full.
        boolean charging = status == 2 || status == 5;
        int level = intent.getIntExtra("level", 0);
        progressBar.setProgress(level);
        infoText.setText(level + "%");
        Context context = view.getContext();
        if (!charging) {
            statusText.setText(context.getString(R.string.discharging));
        } else if (level < 100) {
            statusText.setText(context.getString(R.string.charging));
        } else {
            statusText.setText(context.getString(R.string.battery_full));
        }
    }
}
