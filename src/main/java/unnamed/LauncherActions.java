/*
 * Forwards launcher callbacks to a MainActivity: showing the app drawer, loading drawer and dock
 * shortcut icons, reacting to in-app update states, adding home items and ending home-screen
 * editing. Icon loading is mostly handed to background tasks. The icon size is taken from the dock
 * when one exists, otherwise 48 dp converted to pixels. The activity is the only state held and is
 * read and changed by every method.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.util.concurrent.ThreadPoolExecutor;

public final class LauncherActions implements DockGestureTarget, Closeable2, AppSelectListener, ItemEventListener {

    /**
     * Set once at construction; every action reads or mutates this activity's fields.
     */
    public final MainActivity activity;

    public LauncherActions(MainActivity activity) {
        this.activity = activity;
    }

    public void showAppDrawer() {
        MainActivity activity = this.activity;
        activity.rootLayout.setVisibility(View.VISIBLE);
        // The root layout is made visible before the sheet state is set to 3, so the sheet opens
        // inside a visible container.
        activity.bottomSheetBehavior.setState(3);
    }

    public void setAppDrawerIcon(ImageView imageView) {
        boolean z = MainActivity.adsRemoved;
        MainActivity activity = this.activity;
        boolean alive = ActivityStateUtil.isThemeActive(activity);
        // Without an active theme, the bundled drawer drawable is set at once on the calling
        // thread. Only themed icons go to a background task.
        if (!alive) {
            Drawable drawable = activity.getDrawable(R.drawable.ic_app_drawer);
            activity.setIconDrawable(imageView, drawable);
            return;
        }
        // Uses the dock's largest icon size, or 48 dp in pixels when the dock is still null.
        int iconSizePx;
        HomeDock homeDock = activity.homeDock;
        if (homeDock != null) {
            iconSizePx = homeDock.getMaxIconSize();
        } else {
            iconSizePx = (int) FileUtils.dpToPx(48.0f, activity.mainActivity);
        }
        ExecutorFactory.execute(new BackgroundTask2(activity, iconSizePx, imageView, (byte) 6));
    }

    public void loadShortcutIcon(DockItem dockItem, ImageView imageView) {
        MainActivity activity = this.activity;
        ThreadPoolExecutor threadPoolExecutor = activity.executor;
        boolean z = MainActivity.adsRemoved;
        // The dock item's kind becomes an ordinal that selects how the icon is found. Values other
        // than 0 to 6 match no branch, and nothing is loaded.
        int ordinal = StringUtil.ordinalOf(dockItem.kind);
        if (ordinal == 0) {
            // Ordinals 0 to 3 each queue an AppLaunchTask on the activity's thread pool. They
            // differ only in the key, lookup name and label strings passed.
            ExecutorFactory.execute(threadPoolExecutor, new AppLaunchTask(activity, "call", imageView, dockItem, "phone", "Phone"));
            return;
        }
        if (ordinal == 1) {
            ExecutorFactory.execute(threadPoolExecutor, new AppLaunchTask(activity, "message", imageView, dockItem, "sms", "Messages"));
            return;
        }
        if (ordinal == 2) {
            ExecutorFactory.execute(threadPoolExecutor, new AppLaunchTask(activity, "store", imageView, dockItem, "com.android.vending", "Play Store"));
            return;
        }
        if (ordinal == 3) {
            ExecutorFactory.execute(threadPoolExecutor, new AppLaunchTask(activity, "camera", imageView, dockItem, "camera", "Camera"));
            return;
        }
        // Ordinal 4 tries sources in order and stops at the first that yields a drawable. The
        // order is a stored bitmap, then a drawable from the resource package, then the bundled
        // my_files icon.
        if (ordinal == 4) {
            String findAppPackage = LockScreenUtils.findAppPackage(activity);
            boolean iconApplied = false;
            if (findAppPackage != null) {
                // The bitmap is loaded only when findAppPackage returned non-null.
                Bitmap loadedBitmap = LockScreenUtils.loadBitmap(activity, "computer.this.pc", null);
                Drawable bitmapDrawable = null;
                if (loadedBitmap != null) {
                    bitmapDrawable = new BitmapDrawable(activity.getResources(), loadedBitmap);
                }
                if (bitmapDrawable != null) {
                    activity.setIconDrawable(imageView, bitmapDrawable);
                    imageView.setBackground(null);
                    iconApplied = true;
                }
            }
            // The resource package is dropped when it equals this app's own package, so the lookup
            // only reads another installed package.
            String settingsPackage = SettingsUtils.getResourcePackage(activity);
            if (!iconApplied && settingsPackage != null) {
                if (settingsPackage.equals(activity.getPackageName())) {
                    settingsPackage = null;
                }
                if (settingsPackage != null) {
                    try {
                        Resources appResources = activity.getPackageManager().getResourcesForApplication(settingsPackage);
                        int iconResId = appResources.getIdentifier("my_files", "drawable", settingsPackage);
                        // If no my_files drawable exists there, the dock item whose pkgName is
                        // computer.this.pc is used instead. Its icon name is looked up first, and
                        // its stored drawableId is used when that lookup gives 0.
                        if (iconResId <= 0 && activity.dockItems != null) {
                            for (int i = 0; i < activity.dockItems.size(); i++) {
                                if ("computer.this.pc".equals(((ThemeInfo) activity.dockItems.get(i)).pkgName)) {
                                    ThemeInfo info = (ThemeInfo) activity.dockItems.get(i);
                                    if (info.iconName != null && !info.iconName.isEmpty()) {
                                        iconResId = appResources.getIdentifier(info.iconName, "drawable", settingsPackage);
                                    }
                                    if (iconResId == 0) {
                                        iconResId = info.drawableId;
                                    }
                                    break;
                                }
                            }
                        }
                        Drawable icon = null;
                        // Ids of zero or below are treated as not found.
                        if (iconResId > 0) {
                            ThreadLocal threadLocal = ThreadLocalHolder.local;
                            icon = appResources.getDrawable(iconResId, null);
                        }
                        if (icon != null) {
                            activity.setIconDrawable(imageView, icon);
                            imageView.setBackground(null);
                            iconApplied = true;
                        }
                    } catch (Exception e2) {
                        // Any failure while resolving the package resources is logged and leaves
                        // iconApplied false, so the bundled fallback below is used.
                        Logger2.logError("MainActivity", e2);
                    }
                }
            }
            if (!iconApplied) {
                Drawable drawableFallback = activity.mainActivity.getDrawable(R.drawable.my_files);
                activity.setIconDrawable(imageView, drawableFallback);
                return;
            }
            return;
        }
        // Ordinal 5 copies the dock item into a HomeItem of kind 1, storing a null userId as an
        // empty string. Its icon is loaded through a WallpaperTask at dock size.
        if (ordinal == 5) {
            HomeItem appItem = new HomeItem();
            appItem.itemKind = 1;
            appItem.pkg = dockItem.pkg;
            appItem.infoName = dockItem.info;
            appItem.label = dockItem.label;
            appItem.userId = dockItem.userId != null ? dockItem.userId : "";
            appItem.showLabel = dockItem.showLabel;
            appItem.useTheme = ActivityStateUtil.isThemeActive(activity.mainActivity);
            int iconSizePx;
            HomeDock homeDock = activity.homeDock;
            if (homeDock != null) {
                iconSizePx = homeDock.getMaxIconSize();
            } else {
                iconSizePx = (int) FileUtils.dpToPx(48.0f, activity.mainActivity);
            }
            ExecutorFactory.execute(new WallpaperTask(activity, appItem, iconSizePx, imageView, dockItem, (byte) 7));
            return;
        }
        if (ordinal == 6) {
            HomeDock homeDock2 = activity.homeDock;
            // Ordinal 6 needs the dock for both size and target; with no dock, nothing is loaded.
            if (homeDock2 == null) {
                return;
            }
            int maxIconSize = homeDock2.getMaxIconSize();
            HomeDock homeDock3 = activity.homeDock;
            ExecutorFactory.execute(new WallpaperTask(dockItem, activity, maxIconSize, imageView, homeDock3, (byte) 4));
            return;
        }
    }

    @Override
    public void onMessage(Object message) {
        UpdateInfo event = (UpdateInfo) message;
        // Install status 11 shows the update snackbar. Separately, a status of 3 starts an update
        // with mode 1.
        int i = event.installStatus;
        MainActivity activity = this.activity;
        if (i == 11) {
            boolean z = MainActivity.adsRemoved;
            activity.showUpdateSnackbar();
        }
        if (event.status != 3) {
            return;
        }
        try {
            // The flag is set before starting and reset if starting throws, so it stays true only
            // when startUpdate returned normally.
            MainActivity.adsInitialized = true;
            // getClass acts only as a null check on dataLoader before the update starts.
            activity.dataLoader.getClass();
            InAppUpdater.startUpdate(event, 1, activity);
        } catch (Exception e) {
            MainActivity.adsInitialized = false;
            Logger2.logError("MainActivity", e);
        }
    }

    @Override
    public void onItemAdded(ViewItem viewItem) {
        boolean z = MainActivity.adsRemoved;
        this.activity.addViewItem(viewItem);
    }

    /**
     * Ends editing on the current screen, which must be a HomeScreenView or the cast throws.
     */
    @Override
    public void refresh() {
        ((HomeScreenView) this.activity.currentScreen).finishEditing();
    }
}
