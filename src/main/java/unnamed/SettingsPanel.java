/*
 * Pairs the activity that shows the chooser with its function labels, where an array index is a
 * position in the list. hasControlCenter stays false until it is set.
 */
package unnamed;

/**
 * The list of launcher functions a gesture can run, in the action chooser: the activity showing
 * it and the function labels by position (DispatchRunnable3 kind 12, BackgroundTask3 kind 5).
 */
public final class SettingsPanel {
    public final Object activity;
    public final String[] actions;
    /** The control-center app is installed (lock screen, screenshot and power off need it). */
    public boolean hasControlCenter;

    public SettingsPanel(Object activity, String[] actions) {
        this.activity = activity;
        this.actions = actions;
    }
}
