/*
 * Runs one of six jobs chosen by taskId, reading the shared target, argument and flag fields as
 * the types that job expects, so a mismatched argument fails with a ClassCastException only when
 * run. Job 0 builds an app list from the database and installed launcher activities, then posts it
 * to the UI thread. Job 1 updates a wallpaper preview screen, job 2 re-sorts a file list, job 3
 * applies a stored taskbar entry, and job 4 posts a notification-change intent through a handler.
 * Any taskId other than 0 to 4 runs the theme download.
 */
package unnamed;

import android.view.View;
import android.content.ComponentCallbacks2;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Handler;
import android.os.UserHandle;
import android.os.UserManager;
import android.service.notification.StatusBarNotification;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.AppsListActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.mh.xiaomilauncher.depth.DepthPreviewActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaper;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.ThemeItem;
import com.mh.xiaomilauncher.notifications.NotificationService;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunnable implements Runnable {
    public final byte taskId;
    /**
     * The meaning depends on the job: include hidden apps in job 0, success in job 1, inverted
     * sort order in job 2, lookup key in job 3, and added versus removed in job 4; the download
     * passes it through to its result.
     */
    public final boolean flag;
    public final Object argument;
    public final ComponentCallbacks2 target;

    /**
     * Both constructors cast target to ComponentCallbacks2, so a target that is not one throws
     * here; they differ only in parameter types and order.
     */
    public TaskRunnable(Object target, Serializable argument, boolean flag, byte taskId) {
        this.taskId = taskId;
        this.target = (ComponentCallbacks2) target;
        this.argument = argument;
        this.flag = flag;
    }

    public TaskRunnable(ContextWrapper target, boolean flag, Object argument, byte taskId) {
        this.taskId = taskId;
        this.target = (ComponentCallbacks2) target;
        this.flag = flag;
        this.argument = argument;
    }

    @Override
    public final void run() {
        byte taskId = this.taskId;
        boolean flag = this.flag;
        Object argument = this.argument;
        ComponentCallbacks2 target = this.target;
        switch (taskId) {
            // Job 0 leaves out apps already placed on the current folder page, then sorts the rest
            // and posts them to the UI with a count derived from how many items the page holds.
            case 0:
                AppsListActivity appsListActivity = (AppsListActivity) target;
                HashSet selectedKeys = (HashSet) argument;
                int i = AppsListActivity.defaultIndex;
                HashSet itemKeys = new HashSet();
                String folderName = appsListActivity.folderName;
                int size = 0;
                // With no folderName, itemKeys stays empty and size stays 0, so no app is filtered
                // out and the count passed on is 20.
                if (folderName != null) {
                    int pageNo = appsListActivity.pageNo;
                    ThreadPoolExecutor threadPoolExecutor = DesktopUtils.executor;
                    List items = FileExplorerApp.getDatabase().getAppDao().getFolderItems(pageNo, folderName);
                    boolean removed = false;
                    if (items != null) {
                        // Remove icons of apps that are no longer available
                        for (int i4 = items.size() - 1; i4 >= 0; i4--) {
                            if (((AppEntity) items.get(i4)).type.equals("AppIcon") && !DesktopUtils.isAppAvailable(appsListActivity, (AppEntity) items.get(i4))) {
                                ViewItem viewItem = DesktopUtils.toViewItem((AppEntity) items.get(i4));
                                FileExplorerApp.getDatabase().getAppDao().deleteItem(viewItem);
                                removed = true;
                            }
                        }
                    }
                    // After any deletion the page is read again, so the list no longer holds the
                    // deleted rows.
                    if (removed) {
                        items.clear();
                        items = FileExplorerApp.getDatabase().getAppDao().getFolderItems(pageNo, folderName);
                    }
                    // On the Desktop page, widget rows are appended and so add to size; if items
                    // is null, the widget rows are dropped.
                    if (folderName.equals("Desktop")) {
                        List widgets = FileExplorerApp.getDatabase().getAppDao().getFolderItems(pageNo, "Widgets");
                        if (items != null) {
                            items.addAll(widgets);
                        }
                    }
                    // Each database row is copied field by field into a ViewItem; only label,
                    // userId and pkg feed the key set below.
                    ArrayList viewItems = new ArrayList();
                    if (items != null) {
                        for (int i5 = 0; i5 < items.size(); i5++) {
                            ViewItem viewItem2 = new ViewItem();
                            viewItem2.mID = ((AppEntity) items.get(i5)).id;
                            viewItem2.xL = ((AppEntity) items.get(i5)).xL;
                            viewItem2.yL = ((AppEntity) items.get(i5)).yL;
                            viewItem2.xP = ((AppEntity) items.get(i5)).xP;
                            viewItem2.yP = ((AppEntity) items.get(i5)).yP;
                            viewItem2.userId = ((AppEntity) items.get(i5)).userId;
                            viewItem2.pkg = ((AppEntity) items.get(i5)).pkg;
                            viewItem2.label = ((AppEntity) items.get(i5)).label;
                            viewItem2.rename = ((AppEntity) items.get(i5)).rename;
                            viewItem2.type = ((AppEntity) items.get(i5)).type;
                            viewItem2.useMask = ((AppEntity) items.get(i5)).useMask;
                            viewItem2.widgetId = ((AppEntity) items.get(i5)).widgetId;
                            viewItem2.widgetWidthDp = ((AppEntity) items.get(i5)).widgetWidthDp;
                            viewItem2.widgetHeightDp = ((AppEntity) items.get(i5)).widgetHeightDp;
                            viewItem2.parentFolder = ((AppEntity) items.get(i5)).parentFolder;
                            viewItem2.useTheme = ((AppEntity) items.get(i5)).useTheme;
                            viewItem2.themePackage = ((AppEntity) items.get(i5)).themePackage;
                            viewItem2.themeResIdName = ((AppEntity) items.get(i5)).themeResIdName;
                            viewItem2.url = ((AppEntity) items.get(i5)).url;
                            viewItem2.resIdName = ((AppEntity) items.get(i5)).resIdName;
                            viewItem2.time = ((AppEntity) items.get(i5)).time;
                            viewItem2.infoName = ((AppEntity) items.get(i5)).infoName;
                            viewItem2.noti_count = ((AppEntity) items.get(i5)).notiCount;
                            viewItem2.folderIconIndex = ((AppEntity) items.get(i5)).folderIconIndex;
                            viewItem2.isHidden = ((AppEntity) items.get(i5)).isHidden;
                            viewItem2.isLocked = ((AppEntity) items.get(i5)).isLocked;
                            viewItem2.isSystemWidget = ((AppEntity) items.get(i5)).isSystemWidget;
                            viewItem2.notiColor = ((AppEntity) items.get(i5)).notiColor;
                            viewItem2.isCurrentUser = ((AppEntity) items.get(i5)).isCurrentUser;
                            viewItem2.color = ((AppEntity) items.get(i5)).color;
                            viewItem2.spanX = ((AppEntity) items.get(i5)).spanX;
                            viewItem2.spanY = ((AppEntity) items.get(i5)).spanY;
                            viewItem2.colorPos = ((AppEntity) items.get(i5)).colorPos;
                            viewItem2.color = ((AppEntity) items.get(i5)).color;
                            viewItem2.colorPos = ((AppEntity) items.get(i5)).colorPos;
                            viewItem2.pageNo = ((AppEntity) items.get(i5)).pageNo;
                            viewItem2.isResizeEnabled = ((AppEntity) items.get(i5)).isResizeEnabled;
                            viewItems.add(viewItem2);
                        }
                    }
                    size = viewItems.size();
                    for (int i6 = 0; i6 < viewItems.size(); i6++) {
                        ViewItem viewItem3 = (ViewItem) viewItems.get(i6);
                        // The key joins label, userId and pkg with no separator; the same
                        // concatenation of each AppDetail is checked later, so an app already on
                        // this page is left out.
                        itemKeys.add(viewItem3.label + viewItem3.userId + viewItem3.pkg);
                    }
                }
                HashSet lockedKeys = new HashSet();
                List lockedApps = FileExplorerApp.getDatabase().getLockedAppDao().getAll();
                for (int i7 = 0; i7 < lockedApps.size(); i7++) {
                    // Locked and hidden keys are the package name followed by the isCurrentUser
                    // boolean as text, e.g. package a.b in the current profile gives a.btrue,
                    // matching appKey below.
                    lockedKeys.add(((LockedAppData) lockedApps.get(i7)).packageName + ((LockedAppData) lockedApps.get(i7)).isCurrentUser);
                }
                HashSet hiddenKeys = new HashSet();
                List hiddenApps = FileExplorerApp.getDatabase().getHiddenAppDao().getAll();
                for (int i9 = 0; i9 < hiddenApps.size(); i9++) {
                    hiddenKeys.add(((HiddenAppData) hiddenApps.get(i9)).packageName + ((HiddenAppData) hiddenApps.get(i9)).isCurrentUser);
                }
                ArrayList appDetails = new ArrayList();
                HashMap hashMap = new HashMap();
                try {
                    // If either system service is missing, no apps are listed, and the UI task
                    // still receives an empty list.
                    UserManager userManager = (UserManager) appsListActivity.getSystemService("user");
                    LauncherApps launcherApps = (LauncherApps) appsListActivity.getSystemService("launcherapps");
                    if (userManager != null && launcherApps != null) {
                        List<UserHandle> userProfiles = userManager.getUserProfiles();
                        for (int i10 = 0; i10 < userProfiles.size(); i10++) {
                            UserHandle userHandle = (UserHandle) userProfiles.get(i10);
                            // One ShortcutIconSource per profile supplies the user id and whether
                            // the profile is the current user; apps of other profiles are mapped
                            // from userId to it, and that map is handed to the UI task.
                            ShortcutIconSource shortcutIconSource = new ShortcutIconSource(userManager.getSerialNumberForUser(userHandle), userHandle);
                            for (LauncherActivityInfo launcherActivityInfo : launcherApps.getActivityList(null, userHandle)) {
                                ApplicationInfo applicationInfo = launcherActivityInfo.getApplicationInfo();
                                AppDetail appDetail = new AppDetail();
                                appDetail.userId = shortcutIconSource.buildUserId("(none)://" + applicationInfo.packageName + "/" + launcherActivityInfo.getName());
                                appDetail.label = String.valueOf(launcherActivityInfo.getLabel());
                                appDetail.pkg = applicationInfo.packageName;
                                appDetail.activityInfoName = launcherActivityInfo.getName();
                                appDetail.isSorted = false;
                                appDetail.isCurrentUser = shortcutIconSource.isCurrentUser();
                                if (!shortcutIconSource.isCurrentUser()) {
                                    hashMap.put(appDetail.userId, shortcutIconSource);
                                }
                                String appKey = appDetail.pkg + appDetail.isCurrentUser;
                                // In hide mode every app is kept, isHidden mirrors the stored
                                // state, and selectedKeys toggles against it: hidden and selected
                                // gives isSelected false, hidden and unselected gives true, and a
                                // visible app is selected only if its key is in selectedKeys.
                                if (appsListActivity.isHideApps) {
                                    boolean contains = hiddenKeys.contains(appKey);
                                    appDetail.isHidden = contains;
                                    appDetail.isSelected = contains != selectedKeys.contains(appKey);
                                } else if (hiddenKeys.contains(appKey)) {
                                    if (!flag) {
                                        continue;
                                    }
                                    appDetail.isHidden = true;
                                }
                                appDetail.isLocked = lockedKeys.contains(appKey);
                                if (!itemKeys.contains(appDetail.label + appDetail.userId + appDetail.pkg)) {
                                    appDetails.add(appDetail);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger2.logException("AppsListActivity", e);
                }
                // In hide mode the sorted list is split stably, hidden apps first and then the
                // rest, each group keeping its sort order, e.g. A, B (hidden), C becomes B, A, C.
                if (appsListActivity.isHideApps) {
                    ArrayList sortList = FileUtils.sortList(appDetails);
                    ArrayList sortedApps = new ArrayList(sortList.size());
                    for (int i11 = 0; i11 < sortList.size(); i11++) {
                        if (((AppDetail) sortList.get(i11)).isHidden) {
                            sortedApps.add((AppDetail) sortList.get(i11));
                        }
                    }
                    for (int i12 = 0; i12 < sortList.size(); i12++) {
                        if (!((AppDetail) sortList.get(i12)).isHidden) {
                            sortedApps.add((AppDetail) sortList.get(i12));
                        }
                    }
                    appDetails = sortedApps;
                } else {
                    appDetails = FileUtils.sortList(appDetails);
                }
                // The count never goes below 0: 14 page items give 6, and 25 give 0.
                int max = Math.max(0, 20 - size);
                appsListActivity.runOnUiThread(new FolderLoadTask(appsListActivity, hashMap, appDetails, max, (byte) 0));
                break;
            case 1:
                // Job 1 reports a wallpaper apply result; it does nothing once the screen is
                // marked destroyed, and otherwise hides the progress bar and re-enables the apply
                // button before branching on flag.
                DepthPreviewActivity depthPreviewActivity = (DepthPreviewActivity) target;
                DepthWallpaper depthWallpaper = (DepthWallpaper) argument;
                ThreadPoolExecutor threadPoolExecutor2 = DepthPreviewActivity.threadPool;
                if (!depthPreviewActivity.destroyed) {
                    depthPreviewActivity.progressBar.setVisibility(View.GONE);
                    depthPreviewActivity.applyButton.setEnabled(true);
                    if (flag) {
                        Analytics.logEvent(depthPreviewActivity, "Wallpapers", depthWallpaper.id);
                        ToastUtil.makeText(depthPreviewActivity, R.string.depth_applied_toast, 0).show();
                        Intent intent = new Intent();
                        intent.putExtra("isWallpaperApplied", true);
                        // -1 is Activity.RESULT_OK, and the extra tells the caller a wallpaper was
                        // applied before the screen closes.
                        depthPreviewActivity.setResult(-1, intent);
                        depthPreviewActivity.finish();
                    } else {
                        ToastUtil.makeText(depthPreviewActivity, R.string.failed_to_set_wallpaper, 0).show();
                    }
                }
                break;
            case 2:
                FileExplorerFragment fileExplorerFragment = (FileExplorerFragment) target;
                String sortKey = (String) argument;
                String[] folderNames = FileExplorerFragment.FOLDER_NAMES;
                // flag is inverted before being passed to applySort.
                fileExplorerFragment.applySort(sortKey, true ^ flag);
                break;
            case 3:
                // Job 3 looks up the taskbar entry by name and flag and applies it through the
                // activity's mainActivity field, on whatever thread runs this task.
                MainActivity mainActivity = (MainActivity) target;
                String name = (String) argument;
                boolean z = MainActivity.adsRemoved;
                TaskBarAppData taskBarApp = FileExplorerApp.getDatabase().getTaskBarAppDao().getApp(name, flag);
                MainActivity.applyTaskBarApp(mainActivity.mainActivity, taskBarApp);
                break;
            case 4:
                // Job 4 forwards a notification change: when flag is false it builds a removal
                // intent carrying the key, the id as text and the package with isAdded false; when
                // flag is true the service builds the intent, and a null result posts nothing.
                NotificationService notificationService = (NotificationService) target;
                Handler handler = notificationService.spareHandler;
                StatusBarNotification statusBarNotification = (StatusBarNotification) argument;
                NotificationService notificationService2 = NotificationService.instance;
                if (!flag) {
                    Intent intent2 = new Intent("from_notification_service" + notificationService.context.getPackageName());
                    intent2.putExtra("isAdded", false);
                    intent2.putExtra("key", statusBarNotification.getKey());
                    intent2.putExtra("id", String.valueOf(statusBarNotification.getId()));
                    intent2.putExtra("package", statusBarNotification.getPackageName());
                    handler.post(new TaskRunnable2(notificationService, intent2, (byte) 27));
                    break;
                } else {
                    Intent createNotificationIntent = notificationService.createNotificationIntent(statusBarNotification);
                    if (createNotificationIntent != null) {
                        handler.post(new TaskRunnable2(notificationService, createNotificationIntent, (byte) 27));
                        break;
                    }
                }
                break;
            default:
                // Any other taskId downloads the theme's icon pack into file, then the optional
                // wallpaper and app filter, and posts the outcome, carrying flag, to the UI
                // thread.
                ThemeDetailActivity themeDetailActivity = (ThemeDetailActivity) target;
                File file = (File) argument;
                int defaultFlags = ThemeDetailActivity.DEFAULT_FLAGS;
                try {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(themeDetailActivity.themeItem.iconPack.iconPackUrl).openConnection();
                    httpURLConnection.connect();
                    // A non-200 response posts an error message containing the code and stops
                    // before file is opened.
                    if (httpURLConnection.getResponseCode() != 200) {
                        String string = themeDetailActivity.activityContext.getString(R.string.server_error_code, Integer.valueOf(httpURLConnection.getResponseCode()));
                        themeDetailActivity.runOnUiThread(new DispatchTask(themeDetailActivity, string, (byte) 5));
                        return;
                    }
                    int contentLength = httpURLConnection.getContentLength();
                    // Both streams are closed when the copy loop ends, before the extra downloads
                    // use file.
                    try (InputStream inputStream = httpURLConnection.getInputStream();
                         FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        byte[] bArr = new byte[8192];
                        long totalRead = 0;
                        int lastProgress = -1;
                        while (true) {
                            int read = inputStream.read(bArr);
                            if (read == -1) {
                                break;
                            }
                            totalRead += (long) read;
                            fileOutputStream.write(bArr, 0, read);
                            // Progress is posted only when the length is known and the whole
                            // percent rises; the math is in long, so 100 times totalRead cannot
                            // overflow an int. For a length of 40000, progress is 20 after 8192
                            // bytes and 40 after 16384.
                            if (contentLength > 0) {
                                int progress = (int) ((100 * totalRead) / ((long) contentLength));
                                if (progress > lastProgress) {
                                    themeDetailActivity.runOnUiThread(new DeferredAction2(themeDetailActivity, progress, (byte) 7));
                                    lastProgress = progress;
                                }
                            }
                        }
                    }
                    ThemeItem themeItem = themeDetailActivity.themeItem;
                    // A null or empty URL skips that extra download; both extras receive the same
                    // file as the icon pack.
                    if (themeItem.wallpaperUrl != null && !themeItem.wallpaperUrl.isEmpty()) {
                        ThemeDetailActivity.downloadWallpaperImage(file, themeDetailActivity.themeItem.wallpaperUrl);
                    }
                    String appFilterFile = themeDetailActivity.themeItem.appFilterFile;
                    if (appFilterFile != null && !appFilterFile.isEmpty()) {
                        ThemeDetailActivity.downloadAppFilter(file, themeDetailActivity.themeItem.appFilterFile);
                    }
                    themeDetailActivity.runOnUiThread(new PostResultTask((byte) 3, themeDetailActivity, flag));
                } catch (Exception e2) {
                    themeDetailActivity.runOnUiThread(new DispatchTask(themeDetailActivity, e2.getMessage(), (byte) 5));
                }
                break;
        }
    }
}
