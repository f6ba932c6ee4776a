package unnamed;

import android.app.Activity;

import com.mh.xiaomilauncher.FileExplorerApp;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.List;

public final class AppLaunchTask implements Runnable
{
    public final byte mode;
    public final Activity activity;
    public final OpenCallback callback;

    @Override
    public final void run() {
        // Mode 0 prunes and lists "Locked Apps", and any other mode does the same for "Hidden
        // Apps". The reads and deletes run here, and only the built list goes to the UI thread.
        switch (this.mode) {
            case 0:
                boolean removed;
                List<AppEntity> lock = FileExplorerApp.getDatabase().getAppDao().getByLocation("Locked Apps");
                if (lock != null) {
                    removed = false;
                    for (int j = lock.size() - 1; j >= 0; j--) {
                        // Deletes stored AppIcon rows whose app is no longer available. Other row
                        // types are kept.
                        if (lock.get(j).type.equals("AppIcon") &&
                                !DesktopUtils.isAppAvailable(activity, lock.get(j))) {
                            FileExplorerApp.getDatabase().getAppDao().deleteItem(DesktopUtils.toViewItem(lock.get(j)));
                            removed = true;
                        }
                    }
                } else
                    removed = false;

                if (removed) {
                    // After deletions the list is re-queried, so the posted items match the stored
                    // rows.
                    lock.clear();
                    lock = FileExplorerApp.getDatabase().getAppDao().getByLocation("Locked Apps");
                }
                ArrayList<ViewItem> arrayList = new ArrayList<>();

                // A null query result posts an empty list.
                if (lock != null) {

                    for (int i2 = 0; i2 < lock.size(); i2++) {
                        arrayList.add(DesktopUtils.toViewItem(lock.get(i2)));
                    }
                }

                activity.runOnUiThread(new DispatchRunnable3(this, arrayList, (byte) 29, false));
                return;
            default:
                List<AppEntity> hiddenApps = FileExplorerApp.getDatabase().getAppDao().getByLocation("Hidden Apps");
                boolean hiddenApp = false;
                if (hiddenApps != null) {
                    for (int j = hiddenApps.size() - 1; j >= 0; j--) {
                        if (hiddenApps.get(j).type.equals("AppIcon") &&
                                !DesktopUtils.isAppAvailable(activity, hiddenApps.get(j))) {
                            FileExplorerApp.getDatabase().getAppDao().deleteItem(DesktopUtils.toViewItem(hiddenApps.get(j)));
                            hiddenApp = true;
                        }
                    }
                }

                // hiddenApp becomes true only inside the non-null branch, so hiddenApps is
                // non-null here.
                if (hiddenApp) {
                    hiddenApps.clear();
                    hiddenApps = FileExplorerApp.getDatabase().getAppDao().getByLocation("Hidden Apps");
                }

                ArrayList<ViewItem> arrayList2 = new ArrayList<>();

                if (hiddenApps != null) {

                    for (int i3 = 0; i3 < hiddenApps.size(); i3++) {
                        arrayList2.add(DesktopUtils.toViewItem(hiddenApps.get(i3)));
                    }
                }


                activity.runOnUiThread(new DispatchRunnable3(this, arrayList2, (byte) 29, false));
        }
    }

    public AppLaunchTask(Activity activity, OpenCallback openCallback, byte b) {
        this.mode = b;
        this.activity = activity;
        this.callback = openCallback;
    }
}
