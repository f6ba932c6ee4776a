/*
 * Binds the shared MaterialBatteryWidget behaviour to the third material battery layout; all logic
 * is in the superclass.
 */
package unnamed;

import android.app.Activity;

import com.roshan.apps.neon.R;

/**
 * Third material battery widget (id 100014): level bar, percentage and charging state.
 */
public final class ActivityWidgetA extends MaterialBatteryWidget {
    public ActivityWidgetA(Activity context) {
        super(context, R.layout.material_battery_widget_three);
    }
}
