/*
 * Runs one menu action, picked by a mode byte, against the activity, desktop and item held by a
 * RequestFactory. Mode 0 opens an app after checking its locked and hidden flags. Mode 1 removes
 * an item from the home screen and blanks it in place. Mode 2 empties the recycle bin, asking for
 * a document tree grant first when needed. Any other mode hands a locked-apps task to the shared
 * executor.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;

import com.mh.xiaomilauncher.activity.HideAppSetPin;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class AppMenuRunnable implements Runnable {
    public final byte mode;
    public final RequestFactory state;

    public AppMenuRunnable(RequestFactory requestFactory, byte b) {
        this.mode = b;
        this.state = requestFactory;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        RequestFactory requestFactory = this.state;
        switch (b) {
            // Opening an app: a locked app is passed to the home screen's launchApp by label, a
            // normal app goes through the activity's item click path, and a hidden app needs a
            // PIN.
            case 0:
                MainActivity mainActivity = (MainActivity) requestFactory.activity;
                if (requestFactory.isFlagged(R.string.locked_apps, "launcher_app_locked")) {
                    ((HomeScreenView) ((DesktopView) requestFactory.desktop)).launchApp(((ViewItem) requestFactory.item).label);
                    return;
                } else if (!requestFactory.isFlagged(R.string.hidden_apps, "launcher_app_hidden")) {
                    ViewItem viewItem = (ViewItem) requestFactory.item;
                    // Reached only when the app is neither locked nor hidden; the launch info
                    // carries the item's label and package with a transparent icon.
                    mainActivity.onItemClickListener(new AppLaunchInfo(viewItem.label, false, R.drawable.transparent, viewItem.pkg, false), "");
                    return;
                } else if (!SettingsUtils.getSavedPin(mainActivity).isEmpty()) {
                    // A PIN is already saved, so the user must enter it; the result is passed to a
                    // MenuActionCallback in mode 25.
                    new PinDialog(mainActivity, "HiddenAppFolderIcon", new MenuActionCallback(requestFactory, (byte) 25)).showDialog();
                    return;
                } else {
                    // No PIN is saved yet, so the user is sent to the screen that sets one instead
                    // of seeing hidden apps.
                    mainActivity.startActivity(new Intent(mainActivity, HideAppSetPin.class));
                    return;
                }
            case 1:
                MainActivity mainActivity2 = (MainActivity) requestFactory.activity;
                // Nothing happens when the activity is unavailable, so removal never touches a
                // finishing activity.
                if (!ActivityStateUtil.isUnavailable(mainActivity2)) {
                    ((HomeScreenView) ((DesktopView) requestFactory.desktop)).removeItem((ViewItem) requestFactory.item);
                    // The item's package is read here, before the fields below are cleared; pkg
                    // itself is left unchanged.
                    mainActivity2.runBackgroundTask(((ViewItem) requestFactory.item).pkg);
                    ViewItem viewItem2 = (ViewItem) requestFactory.item;
                    // The item is turned into an empty placeholder instead of being discarded: its
                    // type becomes "AppEmpty" and its label and icon are cleared.
                    viewItem2.type = "AppEmpty";
                    viewItem2.label = "";
                    viewItem2.icon = null;
                    return;
                }
                return;
            case 2:
                DesktopView desktopView = (DesktopView) requestFactory.desktop;
                MainActivity mainActivity3 = (MainActivity) requestFactory.activity;
                File[] fileArrListFiles = FileUtils.getRecycleBinFolder().listFiles();
                // listFiles returns null when the folder cannot be listed; both null and an empty
                // folder end in the "already empty" toast.
                if (fileArrListFiles != null && fileArrListFiles.length > 0) {
                    // Above API 29 the dialog is shown directly only when the bin is on the
                    // external SD card; otherwise a document tree grant is requested first.
                    if (Build.VERSION.SDK_INT > 29) {
                        File recycleBinFolder = FileUtils.getRecycleBinFolder();
                        if (FileUtils.isInExtSdCard(mainActivity3, recycleBinFolder)) {
                            new ImageRequestHandler(mainActivity3, desktopView, (byte) 3).showEmptyRecycleBinDialog();
                            return;
                        }
                        String string = PreferenceManager.getDefaultSharedPreferences(mainActivity3).getString("homeDir", "/sdcard");
                        File fileAsFile = new File(string);
                        // The saved "homeDir" preference (default "/sdcard") is used as the
                        // starting folder only if it exists and is a directory; otherwise the root
                        // "/" is used.
                        if (!fileAsFile.exists() || !fileAsFile.isDirectory()) {
                            fileAsFile = new File("/");
                        }
                        // Request code 49 identifies this grant request when its result comes back
                        // to the activity.
                        FileUtils.openDocumentTree(mainActivity3, fileAsFile, recycleBinFolder.getAbsolutePath(), 49);
                        return;
                    }
                    // On API 29 and below no grant is needed, so the empty-bin dialog opens at
                    // once.
                    new ImageRequestHandler(mainActivity3, desktopView, (byte) 3).showEmptyRecycleBinDialog();
                    return;
                }
                ToastUtil.makeText(mainActivity3, R.string.recycle_bin_already_empty, 0).show();
                return;
            default:
                MainActivity mainActivity4 = (MainActivity) requestFactory.activity;
                // The task gets the "Locked Apps" name, the current pager page and a
                // MenuActionListener in mode 24, and runs on DesktopUtils.executor instead of the
                // calling thread.
                DispatchRunnable4 dispatchRunnable4 = new DispatchRunnable4("Locked Apps", mainActivity4.pager.getCurrentItem(), mainActivity4, new MenuActionListener(requestFactory, (byte) 24));
                ExecutorService executorService = DesktopUtils.executor;
                executorService.submit(dispatchRunnable4);
                return;
        }
    }
}
