/*
 * Binds the shared MaterialBatteryWidget behaviour to the fourth material battery layout; all
 * logic is in the superclass.
 */
package unnamed;

import android.app.Activity;

import com.roshan.apps.neon.R;

/**
 * Fourth material battery widget (id 100015): level bar, percentage and charging state.
 */
public final class ActivityWidgetB extends MaterialBatteryWidget {
    public ActivityWidgetB(Activity context) {
        super(context, R.layout.material_battery_widget_four);
    }
}
