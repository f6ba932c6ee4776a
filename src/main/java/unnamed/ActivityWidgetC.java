/*
 * Binds the shared MaterialBatteryWidget behaviour to the fifth material battery layout; all logic
 * is in the superclass.
 */
package unnamed;

import android.app.Activity;

import com.roshan.apps.neon.R;

/**
 * Fifth material battery widget (id 100016): level bar, percentage and charging state.
 */
public final class ActivityWidgetC extends MaterialBatteryWidget {
    public ActivityWidgetC(Activity context) {
        super(context, R.layout.material_battery_widget_five);
    }
}
