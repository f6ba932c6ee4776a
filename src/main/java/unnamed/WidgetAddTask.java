/*
 * Dispatches on kind. Kind 0 parses value as an integer widget id and asks the activity to load
 * that widget. Every other kind hands value unchanged to applyAppConfig. The task runs on whatever
 * thread executes it.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * Work handed a string by the home screen; the kind byte picks the job:
 * 0 (UI thread, DispatchRunnable5 kind 27) places the launcher widget whose id the string holds
 * on the page shown now; 2 (the remote config value, UpdatePromptListener) and 3 (the "data"
 * object of the config service's answer, MainActivityCallback kind 8) apply the config JSON.
 */
public final class WidgetAddTask implements Runnable {
    public final MainActivity activity;
    public final String value;
    public final byte kind;

    public WidgetAddTask(MainActivity activity, String value, byte kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int widgetId;
                try {
                    // A value that is not a decimal int, for example "abc" or null, is logged and
                    // the task ends without loading anything.
                    widgetId = Integer.parseInt(this.value);
                } catch (NumberFormatException e) {
                    Logger2.logException("MainActivity", e);
                    return;
                }
                activity.loadWidgets(0, widgetId, true, false, null);
                return;
            }
            default:
                // applyAppConfig ignores an empty or missing body.
                activity.applyAppConfig(this.value);
                return;
        }
    }
}
