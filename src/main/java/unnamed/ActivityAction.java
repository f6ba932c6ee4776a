/*
 * Runs one of two actions on a widget gallery activity, chosen by the kind byte given at
 * construction, and always returns Unit so it can serve as a no-argument callback.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;

import kotlin.Unit;

import com.game.studio.launcherwidgets.ui.WidgetGalleryActivity;

public final class ActivityAction implements Supplier2 {
    public final byte kind;
    public final WidgetGalleryActivity activity;

    public ActivityAction(WidgetGalleryActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        WidgetGalleryActivity activity = this.activity;
        switch (kind) {
            case 0:
                int i = WidgetGalleryActivity.state;
                try {
                    // From API 29 the Wi-Fi settings panel intent is used, otherwise the full
                    // Wi-Fi settings screen; any failure to start it is swallowed, so the callback
                    // still returns Unit.
                    activity.startActivity((Build.VERSION.SDK_INT >= 29) ? new Intent("android.settings.panel.action.WIFI") : new Intent("android.settings.WIFI_SETTINGS"));
                } catch (Throwable ignored) {}

                return unit;
            // Every kind other than 0 closes the activity.
            default:
                int i2 = WidgetGalleryActivity.state;
                activity.finish();
                return unit;
        }
    }
}
