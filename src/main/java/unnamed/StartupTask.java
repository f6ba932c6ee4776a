/*
 * Runnable that does one of four MainActivity jobs, chosen by mode, with enabled as that job's
 * flag. Mode 0 creates the Documents and Music folders and, when enabled, the recycle bin. Mode 1
 * sets the Bluetooth state and tile. Mode 2 moves the swipe-down gesture to the control centre
 * once. Any other mode flips enabledFlag and refreshes the icon toggle.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;

public final class StartupTask implements Runnable {
    public final byte mode;
    public final MainActivity activity;
    public final boolean enabled;

    public StartupTask(MainActivity mainActivity, boolean z, byte b) {
        this.mode = b;
        this.activity = mainActivity;
        this.enabled = z;
    }

    @Override
    public final void run() {
        String str;
        String str2;
        int i = this.mode;
        boolean z = this.enabled;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                boolean z2 = MainActivity.adsRemoved;
                if (!FileUtils.getDocumentsFolder().exists()) {
                    FileUtils.createDirectory(mainActivity.mainActivity, Environment.getExternalStorageDirectory().getPath(), "Documents");
                }
                if (!FileUtils.getMusicFolder().exists()) {
                    FileUtils.createDirectory(mainActivity.mainActivity, Environment.getExternalStorageDirectory().getPath(), Environment.DIRECTORY_MUSIC);
                }
                if (z && !FileUtils.getRecycleBinFolder().exists()) {
                    // Above API 29 the bin is a visible "Recycle Bin" under Documents; on API 29
                    // and below it is a hidden ".Recycle Bin" at the storage root.
                    if (Build.VERSION.SDK_INT > 29) {
                        str2 = Environment.getExternalStorageDirectory() + "/Documents";
                        str = "Recycle Bin";
                    } else {
                        str2 = Environment.getExternalStorageDirectory().getPath();
                        str = ".Recycle Bin";
                    }
                    FileUtils.createDirectory(mainActivity.mainActivity, str2, str);
                    return;
                }
                return;
            case 1:
                boolean z3 = MainActivity.adsRemoved;
                // The Bluetooth state is applied only when canReorder returns true; otherwise the
                // value is dropped.
                if (mainActivity.canReorder()) {
                    mainActivity.bluetoothOn = z;
                    mainActivity.bluetoothTile.setOn(z);
                    return;
                }
                return;
            case 2:
                boolean z4 = MainActivity.adsRemoved;
                MainActivity mainActivity2 = mainActivity.mainActivity;
                // The stored flag makes this a one-time step, so runs after it is set do nothing.
                if (!AppPrefs.getAppPreferences(mainActivity2.getApplicationContext()).getBoolean("controlCenterOnForEveryone", false)) {
                    LauncherUtils.repairGesturesIfNeeded(mainActivity2);
                    GestureEntry findByName = FileExplorerApp.getDatabase().getGestureDao().findByGesture("Swipe down");
                    // With no saved Swipe down entry, the control centre action is installed only
                    // when enabled is false. With an entry, that entry is replaced only when it is
                    // not already the control centre action.
                    if (findByName == null ? !z : !ListUtil.isControlCenterAction(findByName)) {
                        GestureEntry gestureEntry = new GestureEntry();
                        gestureEntry.gestureName = "Swipe down";
                        gestureEntry.type = "function";
                        gestureEntry.label = "Open control center";
                        ListUtil.runSwipeDownAction(mainActivity2, findByName, gestureEntry);
                    }
                    // commit writes synchronously, so the flag is saved before the method returns.
                    AppPrefs.getAppPreferences(mainActivity2.getApplicationContext()).edit().putBoolean("controlCenterOnForEveryone", true).commit();
                    return;
                }
                return;
            default:
                boolean z5 = MainActivity.adsRemoved;
                // Acts only when the current flag equals enabled and then stores the opposite, so
                // repeating the same call after one flip does nothing.
                if (mainActivity.canReorder() && mainActivity.enabledFlag.booleanValue() == z) {
                    mainActivity.enabledFlag = !z;
                    mainActivity.refreshIconToggle();
                    return;
                }
                return;
        }
    }
}
