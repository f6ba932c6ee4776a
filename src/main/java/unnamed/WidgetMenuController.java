/*
 * Shows and removes a popup menu for a home screen widget. showMenuFor rejects invalid item kinds,
 * dismisses any menu already shown, derives a title from the provider label, watch face data or a
 * widget id table, adds the items that fit the widget type and places the popup beside the anchor
 * view. The popup goes into the folder overlay when one is set, else the home screen, and stays as
 * the pending view until dismissPending removes it and runs the dismiss action.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.util.concurrent.ThreadPoolExecutor;

public final class WidgetMenuController {
    public final HomeScreenView homeScreen;
    public final MainActivity activity;
    /**
     * The popup currently shown, or null; set by placeMenu and cleared by dismissPending.
     */
    public View pendingView;
    /**
     * Runs on every dismissPending call, even when no popup was shown.
     */
    public HomeRunnable dismissAction;
    /**
     * When non-null, this folder window hosts the popup instead of the home screen.
     */
    public FolderWindow overlay;

    public WidgetMenuController(HomeScreenView homeScreen, MainActivity activity) {
        this.homeScreen = homeScreen;
        this.activity = activity;
    }

    public final void dismissPending() {
        View pending = this.pendingView;
        if (pending != null) {
            // The view is detached only when its parent is a ViewGroup, but the reference is
            // cleared in every case.
            if (pending.getParent() instanceof ViewGroup) {
                ((ViewGroup)this.pendingView.getParent()).removeView(this.pendingView);
            }

            this.pendingView = null;
        }

        HomeRunnable action = this.dismissAction;
        if (action != null) {
            action.run();
        }
    }

    public final boolean hasPendingView() {
        return this.pendingView != null;
    }

    public final ViewGroup getContainer() {
        FolderWindow overlay = this.overlay;
        if (overlay != null) {
            return overlay;
        }
        return this.homeScreen;
    }

    /**
     * Size and status bar height come from the same container the popup is then added to, so a
     * popup over a folder is positioned within the folder's bounds.
     */
    public final void placeMenu(PopupMenuLayout layout, Rect anchor) {
        int width = this.getContainer().getWidth();
        int height = this.getContainer().getHeight();
        int statusBar = ShortcutMenuPopup.statusBarHeight(this.getContainer());
        int[] pos = ShortcutMenuPopup.positionPopup(layout, anchor, width, height, statusBar);
        // The popup keeps its measured width and wraps its content height, since -2 is
        // WRAP_CONTENT.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(layout.getMeasuredWidth(), -2);
        this.getContainer().addView(layout, params);
        // Recorded as pending so the next dismissPending or showMenuFor can remove it.
        this.pendingView = layout;
        // pos holds the x and y computed by positionPopup, applied once the view is in the
        // container.
        layout.setX((float)pos[0]);
        layout.setY((float)pos[1]);
        ShortcutMenuPopup.animateIn(layout);
    }

    public final boolean showMenuFor(HomeItem homeItem, View anchor) {
        MainActivity activity = this.activity;
        // Invalid item kinds return false and leave any popup already shown in place.
        if (!ErrorLogger.isValidKind(homeItem.itemKind)) {
            return false;
        } else {
            // The previous popup is removed and the dismiss action runs, so only one menu exists
            // at a time.
            this.dismissPending();
            CallbackHost menuHost = new CallbackHost(activity, this.homeScreen);
            ViewItem vi = homeItem.toViewItem();
            ShortcutMenuPopup popup = new ShortcutMenuPopup(activity);
            popup.isDark = LauncherUtils.isDarkMode(activity);
            ThreadPoolExecutor executor = DesktopUtils.executor;
            String title;
            titleLookup: {
                // System widgets use the provider's label; missing info, an empty label or an
                // exception while loading falls back to the generic system widget string.
                if (vi.isSystemWidget) {
                    AppWidgetProviderInfo info = DesktopUtils.getWidgetInfo(activity, vi);
                    if (info != null) {
                        try {
                            CharSequence label = info.loadLabel(activity.getPackageManager());
                            if (label != null && label.length() > 0) {
                                title = label.toString();
                                break titleLookup;
                            }
                        } catch (Exception ignored) {}
                    }

                    title = activity.getString(R.string.system_widget);
                } else {
                    int widgetId = vi.widgetId;
                    WatchFaceInfo2 watchFaces = WatchFaceUtils.instance;
                    // ids from 1900000000 upwards belong to watch faces
                    if (widgetId >= 1900000000) {
                        // Watch faces use the title found for their URL, or the generic watch face
                        // string when none is found.
                        title = WatchFaceUtils.titleFor(vi.url);
                        if (title == null) {
                            title = activity.getString(R.string.watch_face);
                        }
                    } else {
                        // Known ids map to their own strings; 10005 and any unlisted id get the
                        // generic launcher widget title.
                        switch (widgetId) {
                            case 10004:
                                title = activity.getString(R.string.weather);
                                break;
                            case 10005:
                            default:
                                title = activity.getString(R.string.launcher_widget);
                                break;
                            case 10006:
                                title = activity.getString(R.string.google_search);
                                break;
                            case 10007:
                                title = activity.getString(R.string.music);
                                break;
                            case 10008:
                                title = activity.getString(R.string.analog_clock);
                                break;
                            case 10009:
                                title = activity.getString(R.string.material_storage);
                                break;
                            case 10010:
                                title = activity.getString(R.string.material_ram);
                                break;
                            case 100011:
                                title = activity.getString(R.string.material_battery);
                                break;
                            case 100012:
                                title = activity.getString(R.string.notes);
                                break;
                            case 100013:
                                title = activity.getString(R.string.material_battery_two);
                                break;
                            case 100014:
                                title = activity.getString(R.string.material_battery_three);
                                break;
                            case 100015:
                                title = activity.getString(R.string.material_battery_four);
                                break;
                            case 100016:
                                title = activity.getString(R.string.material_battery_five);
                                break;
                            case 100017:
                                title = activity.getString(R.string.material_notes);
                                break;
                            case 100018:
                                title = activity.getString(R.string.material_music);
                                break;
                        }
                    }
                }
            }

            popup.setTitle(title);
            HomeScreenView host = this.homeScreen;
            // Dismissal is handled against the home screen even when the popup sits in a folder
            // overlay.
            popup.onDismiss = new MenuDismissHandler(host);
            // Only system widgets get an info button, described by the properties string.
            if (vi.isSystemWidget) {
                MenuAction infoAction = new MenuAction(menuHost, vi, (byte)0);
                String description = activity.getString(R.string.properties);
                popup.onInfoClick = infoAction;
                popup.infoDescription = description;
            }

            // The reconfigure item appears only for widgets DesktopUtils reports as configured
            // system widgets.
            if (DesktopUtils.isConfiguredSystemWidget(activity, vi)) {
                popup.addItem(R.drawable.appmenu_ic_tune, activity.getString(R.string.reconfigure_widget), new MenuAction(menuHost, vi, (byte)1));
            }

            // Watch faces get a style item, plus a get-for-watch item when info exists for their
            // URL.
            if (!vi.isSystemWidget) {
                int widgetId = vi.widgetId;
                WatchFaceInfo2 watchFaces = WatchFaceUtils.instance;
                if (widgetId >= 1900000000) {
                    popup.addItem(R.drawable.appmenu_ic_icon, activity.getString(R.string.watch_face_style), new MenuAction(menuHost, vi, (byte)2));
                    if (WatchFaceUtils.infoFor(vi.url) != null) {
                        popup.addItem(R.drawable.ic_get_for_watch, activity.getString(R.string.wf_get_for_watch), new MenuAction(menuHost, vi, (byte)3));
                    }
                }
            }

            // Reset size and remove are added for every widget that reached this point, always as
            // the last two items.
            popup.addItem(R.drawable.reset_size, activity.getString(R.string.reset_widget_size), new MenuAction(menuHost, vi, (byte)4));
            popup.addItem(R.drawable.appmenu_ic_remove, activity.getString(R.string.remove), new MenuAction(menuHost, vi, (byte)5));
            PopupMenuLayout layout = popup.buildContent();
            // The anchor uses the view's bounds within its parent, grown by 14 converted to pixels
            // above and below, so the popup keeps that gap from the widget.
            Rect anchorRect = new Rect(anchor.getLeft(), anchor.getTop(), anchor.getRight(), anchor.getBottom());
            anchorRect.inset(0, -(int)FileUtils.dpToPx(14.0F, activity));
            this.placeMenu(layout, anchorRect);
            return true;
        }
    }
}
