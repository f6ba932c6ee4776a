/*
 * Reacts to a click on a ConfirmationDialog. Kind 0 only dismisses the dialog. Any other kind
 * first runs the action named by the dialog's tag, then dismisses it. Backup, restore and the
 * wallpaper task each start on a new Thread, so onClick returns without waiting for them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.ThemesActivity;

public final class ConfirmationDialogListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects dismiss-only; every other value selects the tag-driven action.
     */
    public final byte kind;
    public final ConfirmationDialog payload;

    public ConfirmationDialogListener(ConfirmationDialog layoutMode, byte b) {
        this.kind = b;
        this.payload = layoutMode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte kind = this.kind;
        ConfirmationDialog layoutMode = this.payload;
        switch (kind) {
            case 0:
                // Dismissing is skipped while the activity is finishing, and a failing dismiss is
                // logged instead of thrown.
                if (!((Activity) layoutMode.activity).isFinishing()) {
                    try {
                        FileUtils.dismissDialog(dialogInterface);
                    } catch (Exception e) {
                        Logger2.error("ConfirmationDialog", e);
                    }
                }
                return;
            default:
                {
                    Activity activity = (Activity) layoutMode.activity;
                    // Switching on a String throws NullPointerException if tag is null. An unknown
                    // tag runs no action, but the dialog is still dismissed below.
                    switch ((String) layoutMode.tag) {
                        case "delete_page_confirmation":
                            ((PageController) layoutMode.pageController).deleteCurrentPage();
                            break;
                        case "backup_confirmation":
                            {
                                // Backup and restore cast the activity to
                                // LauncherSettingsActivity, and wallpaper casts it to
                                // MainActivity, so using these tags from another activity throws
                                // ClassCastException.
                                LauncherSettingsActivity settingsActivity = (LauncherSettingsActivity) activity;
                                new Thread(new BackgroundTask3(settingsActivity, (byte) 11)).start();
                                break;
                            }
                        case "wallpaper_confirmation":
                            {
                                MainActivity mainActivity = (MainActivity) activity;
                                int position = layoutMode.position;
                                // Resources of resourcePackageName are loaded once and cached on
                                // the activity. If loading fails, the error is logged, the field
                                // stays null and no wallpaper task starts.
                                if (mainActivity.packageResources == null) {
                                    try {
                                        mainActivity.packageResources = mainActivity.getPackageManager()
                                                .getResourcesForApplication(mainActivity.resourcePackageName);
                                    } catch (Exception e) {
                                        Logger2.error("MainActivity", e);
                                    }
                                }
                                if (mainActivity.packageResources != null) {
                                    new Thread(new PositionTask(mainActivity, position, (byte) 2)).start();
                                }
                                break;
                            }
                        case "restore_confirmation":
                            {
                                Context context = (LauncherSettingsActivity) activity;
                                Context applicationContext = context.getApplicationContext();
                                new Thread(new TaskRunnable2(context, applicationContext, (byte) 12)).start();
                                break;
                            }
                        case "open_control_center_confirmation":
                            {
                                // With a host fragment, ThemesActivity is launched through the
                                // fragment's launcher; otherwise the activity starts it directly.
                                // Both open tab position 2.
                                HostFragment hostFragment = (HostFragment) layoutMode.hostFragment;
                                if (hostFragment != null) {
                                    Intent intent = new Intent(hostFragment.context, ThemesActivity.class).putExtra("tab_pos", 2);
                                    hostFragment.launcher.launch(intent, null);
                                    break;
                                }
                                activity.startActivity(new Intent(activity, ThemesActivity.class).putExtra("tab_pos", 2));
                                break;
                            }
                        default:
                            break;
                    }
                    try {
                        if (!activity.isFinishing()) {
                            FileUtils.dismissDialog(dialogInterface);
                        }
                    } catch (Exception e) {
                        Logger2.error("ConfirmationDialog", e);
                    }
                    return;
                }
        }
    }
}
