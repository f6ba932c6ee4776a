/*
 * One object serves both as the Runnable for the recycle-bin check and as the BooleanAction for
 * the remove-ads result. kind picks the follow-up step, and event holds whatever the caller
 * passed; it is cast only in onComplete.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

import java.io.File;

/**
 * Kind 0 (event: the theme-apply task, DispatchRunnable4) and kind 1 (event: the home activity,
 * after files changed) bring the recycle bin icon up to date with whether the bin is empty, off the
 * UI thread (DispatchRunnable2 kinds 2 and 6). Kind 2 (event: MainActivityTask2) is told whether
 * the remove-ads icon was placed, and records it so it is placed only once.
 */
public final class EventWrapper implements Runnable, BooleanAction {
    public final byte kind;
    public final Object event;

    public EventWrapper(Object event, byte kind) {
        this.kind = kind;
        this.event = event;
    }

    @Override
    public void run() {
        // listFiles gives null when the folder is missing or unreadable, and that counts as an
        // empty bin.
        File[] binFiles = FileUtils.getRecycleBinFolder().listFiles();
        boolean empty = binFiles == null || binFiles.length == 0;
        // Kind 0 maps to follow-up kind 2 and every other kind maps to 6; each run starts its own
        // thread.
        new Thread(new DispatchRunnable2(this.kind == 0 ? (byte) 2 : (byte) 6, this, empty)).start();
    }

    @Override
    public void onComplete(boolean placed) {
        // A failed attempt (no room) is tried again at a later layout.
        MainActivity activity = ((MainActivityTask2) this.event).activity;
        AppPrefs.getAppPreferences(activity.mainActivity).edit().putBoolean("isAdRemoveIconPlaced", placed).apply();
    }
}
