/*
 * Dialog click listener with two behaviours, picked by the constructor used. Kind 0 saves a chosen
 * badge style, and kind 1 applies a ringtone item as one of three tone types. delegate and
 * selected hold the objects each branch casts, and position is the preselected choice for kind 0
 * or the item's list position for kind 1.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;
import com.mh.xiaomilauncher.model.RingtoneItem;
import com.roshan.apps.neon.R;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final byte kind;
    public final int position;
    public final Object delegate;
    public final Object selected;

    public DialogClickHandler(RingtoneAdapter ringtoneAdapter, RingtoneItem ringtoneItem, int i) {
        this.kind = 1;
        this.delegate = ringtoneAdapter;
        this.selected = ringtoneItem;
        this.position = i;
    }

    public DialogClickHandler(HomeScreenSettingsActivity homeScreenSettingsActivity, int i, String[] strArr) {
        this.kind = 0;
        this.delegate = homeScreenSettingsActivity;
        this.position = i;
        this.selected = strArr;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte b = this.kind;
        Object obj = this.selected;
        Object obj2 = this.delegate;
        switch (b) {
            case 0:
                HomeScreenSettingsActivity homeScreenSettingsActivity = (HomeScreenSettingsActivity) obj2;
                String[] strArr = (String[]) obj;
                // Tapping the already selected choice only closes the dialog.
                if (i != this.position) {
                    String str = strArr[i];
                    // Anything other than "number" is stored as "dot", so only these two values
                    // ever reach the preference.
                    AppPrefs.getAppPreferences(homeScreenSettingsActivity.getApplicationContext()).edit().putString("appIconBadgeStyle", "number".equals(str) ? "number" : "dot").apply();
                    HomeScreenSettingsActivity.putChangeFlag("isBadgesChange");
                    // The label is read back from the stored setting rather than from str, so it
                    // shows what was actually saved.
                    homeScreenSettingsActivity.binding.badgeStyleValue.setText("number".equals(SettingsUtils.getBadgeStyle(homeScreenSettingsActivity)) ? R.string.badge_style_number : R.string.badge_style_dot);
                    BadgeStore.refresh();
                }
                FileUtils.dismissDialog(dialogInterface);
                return;
            default:
                RingtoneAdapter ringtoneAdapter = (RingtoneAdapter) obj2;
                RingtoneItem ringtoneItem = (RingtoneItem) obj;
                // 1 = ringtone, 2 = notification tone, 4 = alarm tone
                int i3 = 1;
                // Dialog index 1 gives 2 and index 2 gives 4; index 0 or any other index keeps 1.
                if (i == 1) {
                    i3 = 2;
                } else if (i == 2) {
                    i3 = 4;
                }
                Context context = ringtoneAdapter.activity;
                View view = LayoutInflater.from(new ContextThemeWrapper(context, R.style.MaterialDialogTheme)).inflate(R.layout.dialog_progress, null);
                ((TextView) view.findViewById(R.id.tv_progress_message)).setText(context.getString(i3 == 2 ? R.string.applying_notification_tone : i3 == 4 ? R.string.applying_alarm_tone : R.string.applying_ringtone));
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.MaterialDialogTheme));
                builder.setView(view);
                // Not cancelable, so the progress dialog stays up until code holding
                // ringtoneAdapter.dialog dismisses it.
                builder.setCancelable(false);
                (ringtoneAdapter.dialog = builder.create()).show();
                // The work runs on an executor from ExecutorFactory.create(1, null), keeping it
                // off the click thread while the progress dialog shows; the tone type and position
                // go with the item.
                ExecutorFactory.execute(ExecutorFactory.create(1, null), new TaskRunnable3(ringtoneAdapter, ringtoneItem, i3, this.position, (byte) 2));
                return;
        }
    }
}
