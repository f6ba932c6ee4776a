/*
 * Runs one step of the settings screen's swipe-down and backup logic, chosen by a stage byte.
 * Stages 10 and 11 read the gesture database or check for a backup, then post a new task through
 * runOnUiThread at stage 1 or 0 carrying the boolean answer. Stage 1 syncs the control center
 * toggle, and stage 0 acts on the backup answer. Any other stage rewrites the "Swipe down" gesture
 * to match the enabled flag and saves the chosen panel name.
 */
package unnamed;

import android.widget.ToggleButton;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.roshan.apps.neon.R;

public final class SettingsTask implements Runnable
{
    /**
     * 10 and 11 are the query steps, 0 and 1 are their UI steps, and any other value applies the
     * enabled state to the gesture.
     */
    public final byte myStage;
    public final LauncherSettingsActivity activity;
    /**
     * Carries the query's answer into a UI step, or the wanted control center state into the apply
     * step.
     */
    public final boolean enabled;
    
    public SettingsTask(final LauncherSettingsActivity activity, final boolean enabled, final byte myStage) {
        this.myStage = myStage;
        this.activity = activity;
        this.enabled = enabled;
    }
    
    /**
     * The background step: kind 1 looks for a backup to restore, kind 0 reads whether swipe down
     * opens the control center; each then posts its UI step (stage 0 or 1) with the answer.
     */
    public SettingsTask(final LauncherSettingsActivity activity, final byte kind) {
        this(activity, false, (byte) (kind + 10));
    }

    @Override
    public final void run() {
        switch (this.myStage) {
            case 10: {
                // The toggle state comes from whether the stored "Swipe down" gesture is the
                // control center action.
                GestureEntry current = FileExplorerApp.getDatabase().getGestureDao().findByGesture("Swipe down");
                this.activity.runOnUiThread(new SettingsTask(this.activity, ListUtil.isControlCenterAction(current), (byte) 1));
                break;
            }
            case 11: {
                this.activity.runOnUiThread(new SettingsTask(this.activity, this.activity.hasBackup(), (byte) 0));
                break;
            }
            case 1: {
                final int defaultInt = LauncherSettingsActivity.NONE;
                ((ToggleButton)this.activity.binding.controlCenterToggle).setOnCheckedChangeListener(null);
                ((ToggleButton)this.activity.binding.controlCenterToggle).setChecked(this.enabled);
                ((ToggleButton)this.activity.binding.controlCenterToggle).setOnCheckedChangeListener(new SettingsCheckedListener(this.activity, (byte)3));
                break;
            }
            case 0: {
                final int defaultInt = LauncherSettingsActivity.NONE;
                // The flag is cleared before the lifecycle check, so another restore can start
                // even when the activity is closing.
                this.activity.restoreStarted = false;
                if (this.activity.isFinishing() || this.activity.isDestroyed()) {
                    break;
                }
                if (this.enabled) {
                    // A backup found shows the restore confirmation dialog. Otherwise a toast with
                    // duration 1, Toast.LENGTH_LONG, reports that no backup exists.
                    new ConfirmationDialog(this.activity, "restore_confirmation", 0).show();
                    break;
                }
                ToastUtil.makeText(this.activity, R.string.backup_not_found, 1).show();
                break;
            }
            default: {
                final int defaultInt = LauncherSettingsActivity.NONE;
                LauncherUtils.repairGesturesIfNeeded(this.activity);
                String string = "Expand status bar";
                final GestureEntry current = FileExplorerApp.getDatabase().getGestureDao().findByGesture("Swipe down");
                final boolean controlCenterAction = ListUtil.isControlCenterAction(current);
                // The gesture is only rewritten when the wanted state differs from the stored one.
                // Enabling assigns the open control center function. Disabling restores the saved
                // swipe-down action if it is still usable, and otherwise falls back to expanding
                // the status bar.
                if (this.enabled != controlCenterAction) {
                    if (this.enabled) {
                        final GestureEntry gestureEntry = new GestureEntry();
                        gestureEntry.gestureName = "Swipe down";
                        gestureEntry.type = "function";
                        gestureEntry.label = "Open control center";
                        ListUtil.runSwipeDownAction(this.activity, current, gestureEntry);
                    }
                    else {
                        GestureEntry loadSwipeDownAction;
                        if ((loadSwipeDownAction = ListUtil.loadSwipeDownAction(this.activity)) == null || !ListUtil.isFunctionUsable(this.activity, loadSwipeDownAction)) {
                            loadSwipeDownAction = new GestureEntry();
                            loadSwipeDownAction.gestureName = "Swipe down";
                            loadSwipeDownAction.type = "function";
                            loadSwipeDownAction.label = "Expand status bar";
                        }
                        ListUtil.runSwipeDownAction(this.activity, current, loadSwipeDownAction);
                    }
                }
                if (this.enabled) {
                    string = "Open control center";
                }
                // The panel name is saved even when the gesture was already in the wanted state,
                // so the preference always matches the enabled flag.
                AppPrefs.getAppPreferences(this.activity.getApplicationContext()).edit().putString("swipeDownPanel", string).apply();
                break;
            }
        }
    }
}
