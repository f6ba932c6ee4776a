/*
 * Shows battery level and charge state in two ways. draw() reads the sticky battery broadcast on
 * every call and paints through WidgetCanvas. The inflated layout is filled by updateBattery from
 * an Intent. The view constructor needs a MainActivity context: it caches the latest battery
 * Intent there, reuses the cached one when no sticky broadcast comes back, and then asks the
 * activity to register its battery receiver.
 */
package unnamed;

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
 * The battery home widget; also the widget kit's type "battery" (TypeRegistry's prototype, made
 * without a view): the level, its bar and whether it charges.
 */
public final class BatteryWidget implements Widget {
    public final View view;
    public final TextView statusText;
    public final TextView infoText;
    public final ProgressBar progressBar;

    /**
     * Leaves every view field null. updateBattery needs the inflating constructor, while getType,
     * getUpdateInterval and draw use none of these fields.
     */
    public BatteryWidget() {
        this.view = null;
        this.statusText = null;
        this.infoText = null;
        this.progressBar = null;
    }

    @Override
    public String getType() {
        return "battery";
    }

    @Override
    public long getUpdateInterval() {
        return 60_000L;
    }

    /** From the sticky battery broadcast: status 2 is charging, 5 full. */
    @Override
    public void draw(DrawContext ctx) {
        Intent battery = ctx.context.getApplicationContext().registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        // With no broadcast, level and status fall back to 0, which draws 0% as discharging.
        int level = battery != null ? battery.getIntExtra("level", 0) : 0;
        int status = battery != null ? battery.getIntExtra("status", 0) : 0;
        boolean charging = status == 2 || status == 5;
        // Charging at 71% shows charging, and charging at 100% shows full. Any other status shows
        // discharging, even at 100%. The bar fraction is level / 100, so 71 gives 0.71.
        int label = !charging ? R.string.discharging : level < 100 ? R.string.charging : R.string.battery_full;
        WidgetCanvas.drawStatus(ctx, charging ? ShortcutIcon.BOLT : ShortcutIcon.BATTERY, level + "%", ctx.context.getString(label), level / 100.0F);
    }

    public BatteryWidget(Context context) {
        // Inflate the layout
        View layout = LayoutInflater.from(context).inflate(R.layout.material_battery_widget, null, false);
        this.view = layout;

        // Find views
        this.statusText = (TextView) layout.findViewById(R.id.tv_battery_status);
        this.infoText = (TextView) layout.findViewById(R.id.tv_battery_info);
        this.progressBar = (ProgressBar) layout.findViewById(R.id.vertical_progressbar);

        // Apply theme logic
        ((MainActivity) context).themeHelper.applyTheme(layout, this);

        // Get initial battery status
        Context context2 = context;
        // A null receiver only queries the sticky broadcast and registers nothing. A fresh result
        // replaces the activity's cached Intent.
        Intent registerReceiver = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        if (registerReceiver != null) {
            ((MainActivity) context2).lastBatteryIntent = registerReceiver;
            updateBattery(registerReceiver);
        } else {
            // With no sticky broadcast, the last Intent the activity cached is used. If that is
            // null too, the views keep their layout defaults.
            Intent intent = ((MainActivity) context2).lastBatteryIntent;
            if (intent != null) {
                updateBattery(intent);
            }
        }
        ((MainActivity) context2).registerBatteryReceiver();
    }

    /**
     * Applies the same label rules as draw() to the inflated views. The progress bar receives the
     * raw level, e.g. 71.
     */
    public final void updateBattery(Intent intent) {
        int status = intent.getIntExtra("status", 0);
        int charging = (status == 2 || status == 5) ? 1 : 0;
        int level = intent.getIntExtra("level", 0);

        // Update ProgressBar
        progressBar.setProgress(level);

        // Update info text (e.g., "71%")
        infoText.setText(level + "%");

        // Update status text (e.g., "Charging" or "Full")
        if (charging != 0) {
            if (level < 100) {
                statusText.setText(statusText.getContext().getString(R.string.charging));
            } else {
                statusText.setText(statusText.getContext().getString(R.string.battery_full));
            }
        } else {
            statusText.setText(statusText.getContext().getString(R.string.discharging));
        }
    }
}
