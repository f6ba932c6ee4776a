/*
 * Takes the outcome and ringtone type of one apply attempt. The isShowing check skips a dialog
 * that is already closed. A failure leaves the row as it was, and a success sends the download
 * count from a new thread, off the main thread.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.mh.xiaomilauncher.model.RingtoneItem;
import com.roshan.apps.neon.R;

/**
 * Main-thread end of applying a ringtone: closes the progress dialog, tells the user the result
 * and, on success, redraws the row and counts the download.
 */
public final class RingtoneUiAction implements Runnable {
    public final RingtoneAdapter adapter;
    public final boolean success;
    public final int ringtoneType;
    public final RingtoneItem item;
    public final int position;

    public RingtoneUiAction(RingtoneAdapter adapter, boolean success, int ringtoneType, RingtoneItem item, int position) {
        this.adapter = adapter;
        this.success = success;
        this.ringtoneType = ringtoneType;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void run() {
        Activity activity = adapter.activity;
        if (adapter.dialog != null && adapter.dialog.isShowing()) {
            FileUtils.dismissDialog(adapter.dialog);
        }
        // A failure shows only the toast; the row is not redrawn and no count is sent.
        if (!success) {
            Toast.makeText(activity, R.string.ringtone_set_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // 2 = notification tone, 4 = alarm tone, anything else the ringtone
        int message = ringtoneType == 2 ? R.string.notification_tone_set : ringtoneType == 4 ? R.string.alarm_tone_set : R.string.ringtone_set;
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        adapter.notifyItemChanged(position);
        // A new thread is started for each success; nothing waits for it or reads its outcome.
        new Thread(new TaskDispatcher2(item, (byte) 18), "ringtone-download-count").start();
    }
}
