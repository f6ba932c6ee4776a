/*
 * Handles every switch on the home-screen settings page, one instance per switch, with switchId
 * choosing the action. Most cases write a boolean to the app's SharedPreferences and record a
 * named change flag through HomeScreenSettingsActivity.putChangeFlag. Some cases also refresh the
 * preview or start more work. Preference writes use apply(), so they reach memory at once and disk
 * asynchronously.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;
import com.mh.xiaomilauncher.notifications.NotificationService;
import com.roshan.apps.neon.R;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final byte switchId;
    public final HomeScreenSettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        HomeScreenSettingsActivity activity = this.activity;
        switch (switchId) {
            case 0: {
                // The pendingChanges Bundle is read into a local in each case but not used
                // afterwards.
                Bundle b = HomeScreenSettingsActivity.pendingChanges;
                android.content.SharedPreferences prefs = AppPrefs.getAppPreferences(activity.getApplicationContext());
                prefs.edit().putBoolean("showAppsButton", isChecked).apply();
                HomeScreenSettingsActivity.putChangeFlag("isAppsButtonChange");
                break;
            }
            // Cases 1 and 2 store their preference without setting any change flag.
            case 1: {
                Bundle b = HomeScreenSettingsActivity.pendingChanges;
                android.content.SharedPreferences prefs = AppPrefs.getAppPreferences(activity.getApplicationContext());
                prefs.edit().putBoolean("lockHomeLayout", isChecked).apply();
                break;
            }
            case 2: {
                Bundle b = HomeScreenSettingsActivity.pendingChanges;
                android.content.SharedPreferences prefs = AppPrefs.getAppPreferences(activity.getApplicationContext());
                prefs.edit().putBoolean("createAppShortcutEnable", isChecked).apply();
                break;
            }
            case 3: {
                Bundle b = HomeScreenSettingsActivity.pendingChanges;
                // While the activity is restoring state, this toggle writes nothing and refreshes
                // nothing.
                if (activity.restoringState) {
                    break;
                }
                android.content.SharedPreferences prefs = AppPrefs.getAppPreferences(activity.getApplicationContext());
                prefs.edit().putBoolean("appIconBadges", isChecked).apply();
                HomeScreenSettingsActivity.putChangeFlag("isBadgesChange");
                BadgeStore.refresh();
                // Turning badges on without notification-listener access opens the system listener
                // settings. The fragment arguments key is "<package>/<NotificationService class
                // name>", so that service's entry can be located.
                if (isChecked) {
                    boolean enabled = FileUtils.isNotificationListenerEnabled(activity);
                    if (!enabled) {
                        try {
                            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                            StringBuilder sb = new StringBuilder();
                            String pkg = activity.getPackageName();
                            sb.append(pkg).append('/').append(NotificationService.class.getName());
                            String componentKey = sb.toString();
                            Bundle b1 = new Bundle();
                            b1.putString(":settings:fragment_args_key", componentKey);
                            intent.putExtra(":settings:fragment_args_key", componentKey);
                            intent.putExtra(":settings:show_fragment_args", b1);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.makeText(activity, R.string.notification_service_not_found, 1).show();
                        }
                    }
                }
                break;
            }
            case 4: {
                Bundle b = HomeScreenSettingsActivity.pendingChanges;
                java.lang.String title = activity.controlCenterTitle;
                // When checked, the title becomes the pending action and DispatchTask2 gets a null
                // icon. When unchecked, the title is saved under swipeDownPanel and the pending
                // shortcut is passed.
                GestureEntry iconData = isChecked ? null : HomeScreenSettingsActivity.pendingShortcut;
                // displayMode is incremented on every change of this switch, in either direction.
                activity.displayMode = activity.displayMode + 1;
                if (isChecked) {
                    HomeScreenSettingsActivity.pendingAction = title;
                } else {
                    android.content.SharedPreferences prefs = AppPrefs.getAppPreferences(activity.getApplicationContext());
                    prefs.edit().putString("swipeDownPanel", title).apply();
                }
                ExecutorFactory.execute(new DispatchTask2(activity, iconData, isChecked, title));
                break;
            }
            case 5: {
                Bundle b = HomeScreenSettingsActivity.pendingChanges;
                android.content.SharedPreferences prefs = AppPrefs.getAppPreferences(activity.getApplicationContext());
                prefs.edit().putBoolean("homeRotateLandscape", isChecked).apply();
                HomeScreenSettingsActivity.putChangeFlag("isRotationChange");
                break;
            }
            case 6: {
                Bundle b = HomeScreenSettingsActivity.pendingChanges;
                SettingsUtils.setHomeLabelsEnabled(activity, isChecked);
                HomeScreenSettingsActivity.putChangeFlag("isHomeLabelsChange");
                activity.preview.refresh();
                break;
            }
            // Any switchId outside 0 to 6 controls the home search bar preference and refreshes
            // the preview.
            default: {
                Bundle b = HomeScreenSettingsActivity.pendingChanges;
                android.content.SharedPreferences prefs = AppPrefs.getAppPreferences(activity.getApplicationContext());
                prefs.edit().putBoolean("showHomeSearchBar", isChecked).apply();
                HomeScreenSettingsActivity.putChangeFlag("isHomeChromeChange");
                activity.preview.refresh();
            }
        }
    }

    public SettingsToggleListener(HomeScreenSettingsActivity activity, byte switchId) {
        this.switchId = switchId;
        this.activity = activity;
    }
}
