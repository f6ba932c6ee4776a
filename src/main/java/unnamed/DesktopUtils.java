/*
 * Keeps a launcher's home screen in step with its database. ViewItem objects are the in-memory
 * view models and AppEntity objects are the stored rows; toDbItem and toViewItem convert between
 * them. Methods here read, place, copy and re-theme items per page and per folder.
 * createWidgetView builds a widget's view, choosing the kind by the system-widget flag and by
 * widgetId; other methods resize widgets and check whether an app still exists in some user
 * profile. addItems and setWatchFace queue their database work on the shared single executor and
 * report back through the activity's UI thread, while most other methods touch the database on
 * whatever thread calls them.
 */
package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Has only static members and is declared abstract, so callers reach everything through the class
 * name.
 */
public abstract class DesktopUtils {
    /**
     * Shared background executor: setWatchFace and addItems submit their database work here, so
     * those jobs run in the order submitted. It is public, so other classes can queue on it too.
     */
    public static final ThreadPoolExecutor executor = ExecutorFactory.create(1, null);

    /**
     * Pairs the rows already on destPage with items by index and overwrites each row's content
     * with the matching item's fields. Row ids and grid positions are kept, so item i takes over
     * the slot of the i-th row. The loop stops at the shorter list: with 3 rows and 5 items only
     * the first 3 items are copied and the other 2 are dropped. If the page has no rows, nothing
     * happens.
     */
    public static void copyViewItems(int destPage, ArrayList<ViewItem> items) {
        // The destination rows come in the order HomeScreenView.prioritizePinned returns, and that
        // order decides which slot each source item lands in.
        List<AppEntity> destItems = HomeScreenView.prioritizePinned(FileExplorerApp.getDatabase().getAppDao().findByPageNo(destPage));

        if (!destItems.isEmpty()) {
            for (int i = 0; i < destItems.size() && i < items.size(); i++) {
                // Fills a blank color on the source ViewItem itself before its color is copied, so
                // the caller's item is changed as a side effect.
                ensureItemColor(items.get(i));
                destItems.get(i).userId = items.get(i).userId;
                destItems.get(i).pkg = items.get(i).pkg;
                destItems.get(i).label = items.get(i).label;
                destItems.get(i).rename = items.get(i).rename;
                destItems.get(i).useMask = items.get(i).useMask;
                destItems.get(i).widgetId = items.get(i).widgetId;
                destItems.get(i).widgetWidthDp = items.get(i).widgetWidthDp;
                destItems.get(i).widgetHeightDp = items.get(i).widgetHeightDp;
                destItems.get(i).parentFolder = items.get(i).parentFolder;
                destItems.get(i).type = items.get(i).type;
                destItems.get(i).useTheme = items.get(i).useTheme;
                destItems.get(i).themePackage = items.get(i).themePackage;
                destItems.get(i).themeResIdName = items.get(i).themeResIdName;
                destItems.get(i).url = items.get(i).url;
                destItems.get(i).resIdName = items.get(i).resIdName;
                destItems.get(i).time = items.get(i).time;
                destItems.get(i).infoName = items.get(i).infoName;
                // The ViewItem field is called noti_count, while the row field is notiCount.
                destItems.get(i).notiCount = items.get(i).noti_count;
                destItems.get(i).folderIconIndex = items.get(i).folderIconIndex;
                destItems.get(i).isHidden = items.get(i).isHidden;
                destItems.get(i).isLocked = items.get(i).isLocked;
                destItems.get(i).isSystemWidget = items.get(i).isSystemWidget;
                destItems.get(i).isCurrentUser = items.get(i).isCurrentUser;
                destItems.get(i).color = items.get(i).color;
                destItems.get(i).spanX = items.get(i).spanX;
                destItems.get(i).spanY = items.get(i).spanY;
                destItems.get(i).colorPos = items.get(i).colorPos;
                destItems.get(i).color = items.get(i).color;
                destItems.get(i).colorPos = items.get(i).colorPos;
                // pageNo stays destPage, so the overwritten row remains on the destination page.
                destItems.get(i).pageNo = destPage;
                destItems.get(i).isResizeEnabled = items.get(i).isResizeEnabled;
                // Each row is written on its own. A failed update is logged and the loop goes on,
                // so a copy can end up partly applied.
                try {
                    FileExplorerApp.getDatabase().getAppDao().update(destItems.get(i));
                } catch (Exception e) {
                    Logger2.logError("Utils", e);
                }
            }
        }
    }

    /**
     * Starts a new plain thread for each call instead of using the shared executor, so two calls
     * can run FolderLoadTask at the same time.
     */
    public static void runInBackground(MainActivity activity, ArrayList<ViewItem> source, int destPage, PagerController pagerController) {
        Thread thread = new Thread(new FolderLoadTask(destPage, activity, pagerController, source));
        thread.start();
    }

    /**
     * Adds one desktop page, up to a limit of 5. Example: with 3 pages the count becomes 4 and "3"
     * is stored as the previous page count. Pages are numbered from 0 (updateMatching loops from 0
     * to pageCount - 1), so 3 is the index of the new page.
     */
    public static void addDesktopPage(Activity activity) {
        int pageCount = SettingsUtils.getPageCount(activity);
        if (pageCount < 5) {
            SettingsUtils.setPageCount(activity, pageCount + 1);
            SettingsUtils.setPrevPageCount(activity, String.valueOf(pageCount));
            SettingsUtils.setPrevPageCountCopy(activity, String.valueOf(pageCount));

            // The cast happens only in the adding branch, so any Activity that is not a
            // MainActivity fails here with a ClassCastException when fewer than 5 pages exist.
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.pageCount = pageCount + 1;
            mainActivity.refreshPageCount();
            // Raises the pager's offscreen limit to the new page count so every page can stay
            // alive off screen.
            mainActivity.pager.setOffscreenPageLimit(pageCount + 1);
        } else if (!activity.isFinishing() && !activity.isDestroyed()) {
            // When already at the limit nothing changes; the toast is shown only while the
            // activity is neither finishing nor destroyed.
            ToastUtil.makeText(activity, R.string.max_desktop_pages, Toast.LENGTH_LONG).show();
        }
    }

    public static void saveItemInBackground(MainActivity mainActivity, String parentFolder,
                                            ViewItem item, Closeable2 closeable) {
        // The conversion runs on the caller's thread, which also fills the item's color and sets
        // its spans to 1, before the row goes to the worker thread.
        AppEntity entity = toDbItem(parentFolder, item);
        // A new thread runs FolderCreateTask on the prepared row; the (byte) 8 mode and the final
        // false are passed through as given.
        new Thread(new FolderCreateTask((byte) 8, entity, mainActivity, closeable, false)).start();
    }

    /**
     * Wraps view in a LinearLayout, with w and h given in dp. -2 is LayoutParams.WRAP_CONTENT, so
     * when w is -2 both the wrapper and the view wrap their content and h is ignored. Otherwise
     * both get the same pixel size: for example, 130 x 70 dp at 320 dpi gives 260 x 140 px.
     */
    public static LinearLayout wrapInLayout(Context context, View view, int w, int h) {
        LinearLayout wrapper = new LinearLayout(context);
        if (w != -2) {
            wrapper.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(w, context), dpToPx(h, context)));
            view.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(w, context), dpToPx(h, context)));
        } else {
            wrapper.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            view.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        }
        wrapper.addView(view);
        return wrapper;
    }

    /**
     * Gives the view a minimum size of w x h dp (skipped when w is -2), puts it in a clipping
     * frame at scale 1 that cuts off anything drawn past its bounds, and then sizes that frame
     * with wrapInLayout using the same w and h.
     */
    public static LinearLayout wrapWithClip(Context context, View view, int w, int h) {
        if(w!=-2) {
            view.setMinimumWidth(dpToPx(w, context));
            view.setMinimumHeight(dpToPx(h, context));
        }
        ClipFrameLayout clipFrame = new ClipFrameLayout(context);
        clipFrame.scale = 1.0f;
        clipFrame.setClipChildren(true);
        clipFrame.setClipToPadding(true);
        clipFrame.addView(view, new ViewGroup.LayoutParams(-2, -2));
        return wrapInLayout(context, clipFrame, w, h);
    }

    /**
     * Does nothing for a null item or one that already has a color. A null, empty or
     * whitespace-only color is replaced by a color picked for this item.
     */
    public static void ensureItemColor(ViewItem item) {
        if (item != null && (item.color == null || item.color.trim().isEmpty())) {
            item.color = DefaultColorPicker.pickColor(FileExplorerApp.getInstance(), item);
        }
    }

    /**
     * True only for a system widget whose provider info can be read and names a configure
     * activity. From API 28 on, the provider must also declare WIDGET_FEATURE_RECONFIGURABLE; the
     * widgetFeatures field does not exist before API 28, which is why the version check comes
     * first.
     */
    public static boolean isConfiguredSystemWidget(MainActivity mainActivity, ViewItem item) {
        boolean result = false;
        if (item.isSystemWidget) {
            AppWidgetProviderInfo widgetInfo = getWidgetInfo(mainActivity, item);
            result = widgetInfo != null && widgetInfo.configure != null && (Build.VERSION.SDK_INT < 28 || (widgetInfo.widgetFeatures & AppWidgetProviderInfo.WIDGET_FEATURE_RECONFIGURABLE) != 0);
        }
        return result;
    }

    /**
     * Converts dp to pixels as densityDpi / 160 times f, truncated toward zero. Example: 100 dp at
     * 440 dpi is 2.75 * 100 = 275 px, and 1 dp at 240 dpi is 1.5, which becomes 1 px.
     */
    public static int dpToPx(float f, Context context) {
        return (int) (context.getResources().getDisplayMetrics().densityDpi / 160.0f * f);
    }

    /**
     * Draws drawable into a square bitmap sized like a home icon and returns null for a null
     * drawable.
     */
    public static Bitmap createIconBitmap(final Context context,
                                          final Drawable drawable) {
        if (drawable == null)
            return null;

        int iconSize;
        // The "grid_size_v3" preference chooses the base size: 0 gives 58 dp, 1 (also the default
        // when unset) gives 55 dp, and any other value gives 50 dp.
        switch (AppPrefs.getAppPreferences(context.getApplicationContext()).getInt("grid_size_v3", 1)){
            case 0:
                iconSize = 58; break;
            case 1:
                iconSize = 55; break;
            default:
                iconSize = 50; break;
        }
        // The font scale only enlarges the icon and never shrinks it. Example: grid 1, scale 1.2
        // and 420 dpi give 55 * 1.2 = 66 dp, which is 2.625 * 66 = 173.25, stored as 173 px.
        final int candidateSize = DesktopUtils.dpToPx(Math.max(1.0f, FontFileReader.getScale(context)) * iconSize, context);

        int w = candidateSize;
        final int h = candidateSize;

        final Bitmap bitmap;
        // A drawable with no intrinsic size (getIntrinsicWidth or getIntrinsicHeight is 0 or
        // below, as for a plain color drawable) gets a 1 x 1 bitmap instead of a full-size one.
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(w, h,
                    Bitmap.Config.ARGB_4444);
        } else {
            bitmap = Bitmap.createBitmap(1, 1,
                    Bitmap.Config.ARGB_4444);
        }

        canvas(drawable, bitmap);
        return bitmap;
    }

    /**
     * Stretches the drawable over the whole bitmap. setBounds changes the bounds stored on the
     * drawable object itself, so anyone else drawing that same drawable sees the new bounds.
     */
    private static void canvas(final Drawable drawable, final Bitmap bitmap) {
        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
    }

    /**
     * Loads drawable resource icon from the resources of another installed package. Icon 0 means
     * there is no resource and returns null at once. A missing package or a resource that fails to
     * load is logged and also gives null.
     */
    public static Drawable loadDrawable(final int icon, final Context ctx,
                                        final String packageName) {
        if (icon == 0) {
            return null;
        }

        Drawable drawable = null;
        final PackageManager pm = ctx.getPackageManager();
        try {
            final Resources resources = pm
                    .getResourcesForApplication(packageName);
            if (resources != null) {
                try {
                    drawable = resources.getDrawable(icon, null);
                } catch (final Exception e) {
                    Logger2.logError("Utils", e);
                }
            }
        } catch (final Exception e) {
            Logger2.logError("Utils", e);
        }
        return drawable;
    }

    /** Ids of widget-kit designs placed on the home page, from here up to the watch faces' 1900000000. */
    public static final int KIT_WIDGET_IDS = 1800000000;

    /** A home item for a design dropped from the widget gallery: its JSON in url, its size in cells, a new kit id. */
    public static ViewItem kitWidgetItem(MainActivity activity, WidgetDefinition design, int page) {
        // Kit ids are counted under "next_kit_widget_id", starting at KIT_WIDGET_IDS, and the
        // design's cell size is passed as the widget size.
        ViewItem item = widgetItem(activity, "next_kit_widget_id", KIT_WIDGET_IDS, page, design.width, design.height);
        item.isResizeEnabled = design.isResizable;
        // The whole design is stored as JSON in url; kitWidgetView decodes it back from there each
        // time the view is built.
        item.url = kotlinx.serialization.json.Json.Default.encodeToString(WidgetDefinitionSerializer.INSTANCE, design);
        return item;
    }

    /** A home widget item with the next id of its range (counted under counter) and its size in cells. */
    public static ViewItem widgetItem(MainActivity activity, String counter, int firstId, int page, int width, int height) {
        android.content.SharedPreferences prefs = AppOrderStore.getWidgetPrefs(activity);
        // The counter holds the next free id and starts at firstId when unset. Example: the first
        // kit call returns 1800000000 and stores 1800000001 for the next call.
        int id = prefs.getInt(counter, firstId);
        // apply writes the new counter asynchronously, but the in-memory preferences already hold
        // the new value for the next read.
        prefs.edit().putInt(counter, id + 1).apply();
        ViewItem item = new ViewItem(String.valueOf(id), "AppWidget", "", "", page);
        item.widgetId = id;
        // The "Widgets" folder is the one getWidgetsData and setWatchFace read widget rows from.
        item.parentFolder = "Widgets";
        HomeScreenView view = activity.homeView;
        // Without a home view the size falls back to 80 per cell, so a 2 x 2 widget gets 160 x
        // 160.
        int[] size = view != null ? view.computeWidgetSize(width, height) : new int[]{width * 80, height * 80};
        item.widgetWidthDp = size[0];
        item.widgetHeightDp = size[1];
        return item;
    }

    /** A new 2x2 watch face widget (ids from 1900000000 up) showing the face url. */
    public static ViewItem watchFaceItem(MainActivity activity, String url, int page) {
        // Watch faces have their own counter starting at 1900000000, the value createWidgetView
        // uses to tell them apart from kit designs.
        ViewItem item = widgetItem(activity, "next_watch_face_id", 1900000000, page, 2, 2);
        item.url = url;
        return item;
    }

    /** The placed watch face widget widgetId shows the face url from now on (its row, then the pages). */
    public static void setWatchFace(MainActivity activity, int widgetId, String url) {
        // The row lookup and update run on the shared executor. If no "Widgets" row has this
        // widgetId, nothing is stored, but the home screen is still refreshed.
        executor.execute(() -> {
            AppEntity row = FileExplorerApp.getDatabase().getItemDao().getWidget("Widgets", false, widgetId, "ASC");
            if (row != null) {
                row.url = url;
                FileExplorerApp.getDatabase().getAppDao().update(row);
            }
            if (activity != null) {
                // refreshHome runs on the UI thread after the row is written, so the pages reload
                // with the new url.
                activity.runOnUiThread(activity::refreshHome);
            }
        });
    }

    /**
     * The view of a placed kit design: its rendering (TypeRegistry's type) with the widget's own values (ProfileEditorActivity
     * saves them under "widget_values_<id>"); a tap on a profile opens the profile editor.
     */
    public static LinearLayout kitWidgetView(Context context, ViewItem item) {
        // item.url must hold the JSON kitWidgetItem stored; decodeFromString throws if it cannot
        // be parsed as a WidgetDefinition.
        WidgetDefinition design = (WidgetDefinition) kotlinx.serialization.json.Json.Default.decodeFromString(WidgetDefinitionSerializer.INSTANCE, item.url);
        String saved = AppOrderStore.getWidgetPrefs(context).getString("widget_values_" + item.widgetId, null);
        // When no values were saved for this widget id, null is passed to the renderer in place of
        // the values object.
        kotlinx.serialization.json.JsonObject values = saved == null ? null : kotlinx.serialization.json.JsonElementKt.getJsonObject(kotlinx.serialization.json.Json.Default.parseToJsonElement(saved));
        android.widget.ImageView image = new android.widget.ImageView(context);
        // Drawn again at its type's interval (a clock each minute) while on the page: a detached view runs no posts.
        long interval = TypeRegistry.findByType(design.type).getUpdateInterval();
        Runnable draw = new Runnable() {
            @Override
            public void run() {
                // Renders the design at the widget's stored size converted to pixels, using this
                // widget's saved values.
                image.setImageBitmap(WidgetPreviewRenderer.render(context, design, null, dpToPx(item.widgetWidthDp, context), dpToPx(item.widgetHeightDp, context), null, values, false, null, null, null, null, null, null, 0));
                if (interval > 0) {
                    // The runnable posts itself again, so it keeps redrawing every interval
                    // milliseconds for as long as the view processes its posts.
                    image.postDelayed(this, interval);
                }
            }
        };
        // The first draw runs right away, before the view is attached, so the image has content
        // when it is first shown.
        draw.run();
        // Only designs of type "profile" get a tap handler. It passes the widget id and the design
        // JSON to the editor.
        if ("profile".equals(design.type)) {
            image.setOnClickListener(v -> context.startActivity(new Intent(context, com.game.studio.launcherwidgets.ui.ProfileEditorActivity.class)
                    .putExtra(com.game.studio.launcherwidgets.ui.ProfileEditorActivity.EXTRA_WIDGET_ID, item.widgetId).putExtra("design", item.url)));
        }
        // The rendered image is sized with the widget's stored dp size.
        return wrapInLayout(context, image, item.widgetWidthDp, item.widgetHeightDp);
    }

    /**
     * The first matching branch wins. The system-widget flag is checked first, then the kit range
     * from KIT_WIDGET_IDS up to but not including 1900000000, then ids of 1900000000 and above for
     * watch faces, then the fixed ids. Any id that matches none of these gets the same view as id
     * 10001.
     */
    public static LinearLayout createWidgetView(Context context, ViewItem item) {
        if (item.isSystemWidget) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(item.widgetWidthDp, context), dpToPx(item.widgetHeightDp, context)));
            // System widgets require the context to be a MainActivity, because the widget manager
            // and host live there.
            MainActivity mainActivity = (MainActivity) context;
            int widgetId = item.widgetId;
            // Creates the widget host when either the manager or the host is still missing.
            if (mainActivity.appWidgetManager == null || mainActivity.appWidgetHost == null) {
                mainActivity.initWidgetHost();
            }
            // A widget id the manager no longer knows gives null info, and only the empty, sized
            // container is returned.
            AppWidgetProviderInfo appWidgetInfo = mainActivity.appWidgetManager.getAppWidgetInfo(widgetId);
            if (appWidgetInfo != null) {
                try {
                    Context baseContext = mainActivity.getBaseContext();
                    // The cast requires the host's createView to return a WidgetHostView; if it
                    // does not, the ClassCastException lands in the catch below.
                    WidgetHostView hostView = (WidgetHostView) mainActivity.appWidgetHost.createView(baseContext, widgetId, appWidgetInfo);
                    hostView.setAppWidget(widgetId, appWidgetInfo);
                    hostView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                    // The touch listener is built with mode (byte) 1, passed through as given.
                    hostView.setOnTouchListener(new WidgetTouchListener(mainActivity, (byte) 1));
                    linearLayout.addView(hostView);
                    return linearLayout;
                } catch (Exception e) {
                    // show an error label in place of the widget that failed to load
                    TextView errorView = new TextView(mainActivity);
                    errorView.setText(mainActivity.resources.getString(R.string.widget_error));
                    errorView.setTextColor(-65536);
                    errorView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                    linearLayout.addView(errorView);
                    Logger2.logError("MainActivity", e);
                    return linearLayout;
                }
            }
            return linearLayout;
        } else if (item.widgetId >= KIT_WIDGET_IDS && item.widgetId < 1900000000) {
            return kitWidgetView(context, item);
        } else if (item.widgetId >= 1900000000) {
            String url = item.url;
            WatchFaceView watchFaceView = new WatchFaceView(context);
            // The watch face is set up from the url stored on the item.
            watchFaceView.setInstance(StringUtils.fromUrl(url));

            if (context instanceof MainActivity) {
                // The tap guard is added only when the context is a MainActivity, because
                // TapGuardListener takes one.
                watchFaceView.setTapGuard(new TapGuardListener((MainActivity) context, (byte) 3));
            }
            return wrapInLayout(context, watchFaceView, item.widgetWidthDp, item.widgetHeightDp);
        } else if (item.widgetId == 10001) {
            MultiRoleHolder multiRoleHolder = new MultiRoleHolder(context, (byte) 4);
            // This view, and the fallback at the end, is clipped to 130 x 70 dp.
            return wrapWithClip(context, (View) multiRoleHolder.target, 130, 70);
        } else if (item.widgetId == 10003) {
            StorageLabelUpdater storageLabelUpdater = new StorageLabelUpdater();
            View inflate = LayoutInflater.from(context).inflate(R.layout.storage_widget, null, false);
            storageLabelUpdater.rootView = inflate;
            ((MainActivity) context).appCache.register(inflate, storageLabelUpdater);
            storageLabelUpdater.updateStorageLabels();

            return wrapWithClip(context, inflate, 130, 70);
        } else if (item.widgetId == 10002) {
            WeatherWidget weatherWidget = new WeatherWidget(context);
            return wrapWithClip(context, weatherWidget.view, 130, 70);
        } else if (item.widgetId == 100011) {
            BatteryWidget batteryWidget = new BatteryWidget(context);
            return wrapWithClip(context, batteryWidget.view, -2, -2);
        } else if (item.widgetId == 100013) {
            CalendarWidget calendarWidget = new CalendarWidget(context);
            return wrapWithClip(context, calendarWidget.view, -2, -2);
        } else if (item.widgetId == 100014) {
            ActivityWidgetA activityWidgetA = new ActivityWidgetA((Activity) context);
            return wrapWithClip(context, activityWidgetA.view, -2, -2);
        } else if (item.widgetId == 100015) {
            ActivityWidgetB activityWidgetB = new ActivityWidgetB((Activity) context);
            return wrapWithClip(context, activityWidgetB.view, -2, -2);
        } else if (item.widgetId == 100016) {
            ActivityWidgetC activityWidgetC = new ActivityWidgetC((Activity) context);
            return wrapWithClip(context, activityWidgetC.view, -2, -2);
        } else if (item.widgetId == 10005) {
            BatteryWidget2 batteryWidget2 = new BatteryWidget2(context);
            return wrapWithClip(context, batteryWidget2.view, 130, 70);
        } else if (item.widgetId == 10010) {
            ShortcutWidget shortcutWidget = new ShortcutWidget(context);
            return wrapWithClip(context, shortcutWidget.view, -2, -2);
        } else if (item.widgetId == 10006) {
            TypedHolder typedHolder = new TypedHolder(context, (byte) 25);
            return wrapInLayout(context, (View) typedHolder.state, -2, -2);
        } else if (item.widgetId == 10007) {
            // The activity keeps one music widget and reuses its view. A new, separate one is made
            // only when the activity has none.
            MusicWidget2 musicWidget = ((MainActivity) context).musicWidget;
            if (musicWidget == null) {
                MusicWidget2 musicWidget2 = new MusicWidget2(context);
                return wrapWithClip(context, musicWidget2.rootView, -2, -2);
            }
            View view = musicWidget.rootView;
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                // A view can have only one parent, so it is removed from its previous container
                // before being wrapped again; otherwise adding it would throw.
                parent.removeView(view);
            }
            // The scale is reset because the shared view may have been scaled where it was last
            // shown.
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            return wrapWithClip(context, view, -2, -2);
        } else if (item.widgetId == 100018) {
            // Reuse the activity's ToolWidgetB instance
            ToolWidgetB toolWidgetB = ((MainActivity) context).dragHelper;

            // If there is none, wrap a newly created one
            if (toolWidgetB == null) {
                ToolWidgetB defaultToolWidgetB = new ToolWidgetB(context);
                return wrapWithClip(context, defaultToolWidgetB.rootView, -2, -2);
            }

            // Retrieve the root view of the ToolWidgetB instance
            View rootView = toolWidgetB.rootView;

            // Detach the root view from its parent if it has one
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }

            // Reset scaling properties of the root view to their default values
            rootView.setScaleX(1.0f);
            rootView.setScaleY(1.0f);

            // Return the root view wrapped with a specific layout
            return wrapWithClip(context, rootView, -2, -2);
        } else if (item.widgetId == 10008) {
            ListenerCallback listenerCallback = new ListenerCallback(context);
            return wrapWithClip(context, listenerCallback.clockView, -2, -2);
        } else if (item.widgetId == 10009) {
            MusicWidget musicWidget = new MusicWidget(context);
            return wrapWithClip(context, musicWidget.view, -2, -2);
        } else if (item.widgetId == 100012) {
            // Wraps the holder's delegate, which is made with mode (byte) 24.
            TypedHolder2 typedHolder2 = new TypedHolder2(context, (byte) 24);
            return wrapWithClip(context, (View) typedHolder2.delegate, -2, -2);
        } else if (item.widgetId == 100017) {
            PhotoWidget photoWidget = new PhotoWidget(context);
            return wrapWithClip(context, (View) photoWidget.view, -2, -2);
        } else if (item.widgetId == 10004) {
            CalendarSmallWidget calendarSmallWidget = new CalendarSmallWidget(context);
            return wrapWithClip(context, calendarSmallWidget.rootView, -2, -2);
        } else {
            MultiRoleHolder multiRoleHolder2 = new MultiRoleHolder(context, (byte) 4);
            return wrapWithClip(context, (View) multiRoleHolder2.target, 130, 70);
        }
    }

    /**
     * Returns provider info only for a system widget with a positive widgetId. A null context, any
     * other item, or a lookup that throws gives null.
     */
    public static AppWidgetProviderInfo getWidgetInfo(final Context ctx,final ViewItem appLoad) {
        if (ctx == null) {
            return null;
        }
        if (!appLoad.isSystemWidget)
            ;
        else {
            if (appLoad.widgetId > 0) {
                try {
                    return AppWidgetHelper.getProviderInfo(ctx,
                            appLoad.widgetId);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    public static boolean isAppAvailable(Context context, AppEntity item) {
        if (item.isCurrentUser) {
            // Items of the current user only need their package to be installed; the profile
            // search below is for items from other profiles.
            return FileUtils.isPackageInstalled(context, item.pkg);
        }

        try {
            final UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
            final LauncherApps la = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            // When the services are unavailable or the item has no package, the app is treated as
            // available instead of being hidden.
            if (um == null || la == null || item.pkg == null) {
                return true;
            }

            // The profile serial is read from the text after the last '/' in userId. Example:
            // "x/11" gives 11, while "abc" (no slash) or "x/ab" (not a number) gives null, which
            // then matches any profile.
            final int sepIndex = item.userId == null ? -1 : item.userId.lastIndexOf('/');
            final Long itemSerial;
            if (sepIndex >= 0) {
                Long idNum = null;
                try {
                    idNum = Long.parseLong(item.userId.substring(sepIndex + 1));
                } catch (NumberFormatException e1) {
                }
                itemSerial = idNum;
            } else {
                itemSerial = null;
            }

            // Only profiles other than the launcher's own are checked; a current-user item has
            // already returned above.
            for (UserHandle user : um.getUserProfiles()) {
                // skip the launcher's own profile
                if (user.equals(Process.myUserHandle())) {
                    continue;
                }

                final boolean serialMatches;
                if (itemSerial == null) {
                    serialMatches = true;
                } else {
                    // serial number is same
                    serialMatches = um.getSerialNumberForUser(user) == itemSerial;
                }

                if (serialMatches) {
                    // a profile in quiet mode counts as available
                    if (um.isQuietModeEnabled(user)) {
                        return true;
                    }

                    // The app counts as available in a matching profile when that profile has at
                    // least one launcher activity for the package.
                    if (!la.getActivityList(item.pkg, (UserHandle) user).isEmpty()) {
                        return true;
                    }
                }
            }

            // No other profile matched and had the app, so the app is reported as missing.
            return false;
        } catch (RuntimeException ex) {
            // Any runtime failure while asking the system also counts as available.
            return true;
        }
    }

    /**
     * Decides whether row appLoad shows the same thing as item. Type and current-user flag must
     * match first. App icons with a package are then compared by package and activity class;
     * everything else is compared by label, and a null stored label never matches.
     */
    public static boolean isSameItem(Context context, AppEntity appLoad, ViewItem item) {
        if (appLoad.type == null || !appLoad.type.equals(item.type) || appLoad.isCurrentUser != item.isCurrentUser) {
            return false;
        }
        if ("AppIcon".equals(item.type)) {
            String pkg = item.pkg;
            if (pkg != null && !pkg.isEmpty()) {
                if (!item.pkg.equals(appLoad.pkg)) {
                    return false;
                }
                String itemInfoName = item.infoName;
                if (itemInfoName == null) {
                    itemInfoName = "";
                }
                String entityInfoName = appLoad.infoName;
                if (entityInfoName == null) {
                    entityInfoName = "";
                }
                // A missing class name on either side is replaced by the package's launch activity
                // class. Example: item "" and row "com.a.Main" with launch class "com.a.Main"
                // gives true, while launch class "com.a.Other" gives false.
                if (itemInfoName.isEmpty() || entityInfoName.isEmpty()) {
                    String packageName = item.pkg;
                    String launcherClass = "";
                    try {
                        PackageManager pm = context.getPackageManager();
                        Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
                        if (launchIntent != null && launchIntent.getComponent() != null) {
                            launcherClass = launchIntent.getComponent().getClassName();
                        }
                    } catch (RuntimeException e) {
                    }
                    if (itemInfoName.isEmpty()) {
                        itemInfoName = launcherClass;
                    }
                    if (entityInfoName.isEmpty()) {
                        entityInfoName = launcherClass;
                    }
                    if (itemInfoName.isEmpty() || entityInfoName.isEmpty()) {
                        // If either name is still empty after that (no launch intent found), the
                        // matching package alone is enough to count as the same item.
                        return true;
                    }
                }
                return itemInfoName.equals(entityInfoName);
            }
        }
        return appLoad.label != null && appLoad.label.equals(item.label);
    }

    /**
     * Looks up every row for pkg and user with PackageQuery and sets their locked flag.
     */
    public static void setLockedState(String pkg, boolean isCurrentUser, boolean isLocked) {
        PackageQuery task = new PackageQuery((byte) 5, pkg, isCurrentUser);
        List<AppEntity> searchResults = (List) DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getItemDao().database, true, false, task);
        if (searchResults != null && !searchResults.isEmpty()) {
            int lastIndex = -1;
            for (int i = 0; i < searchResults.size(); i++) {
                // When unlocking, rows filed under "Locked Apps" keep their flag, and only the
                // index of the last such row is recorded. Every other row gets isLocked and is
                // updated on its own, with a failure logged without stopping the loop.
                if (searchResults.get(i).parentFolder.equals("Locked Apps") && !isLocked) {
                    lastIndex = i;
                } else {
                    searchResults.get(i).isLocked = isLocked;
                    try {
                        FileExplorerApp.getDatabase().getAppDao().update(searchResults.get(i));
                    } catch (Exception e) {
                        Logger2.logError("Utils", e);
                    }
                }
            }
            if (lastIndex != -1) {
                try {
                    FileExplorerApp.getDatabase().getAppDao().insert(searchResults.get(lastIndex));
                } catch (Exception e2) {
                    Logger2.logError("Utils", e2);
                }
            }
        }
    }

    /**
     * Requires a MainActivity context. Saves page as the previous page count, then rebuilds that
     * page's view.
     */
    public static void refreshPage(Context context, int page, int position) {
        MainActivity mainActivity = (MainActivity) context;
        mainActivity.refreshPageCount();
        SettingsUtils.setPrevPageCount(context, String.valueOf(page));
        SettingsUtils.setPrevPageCountCopy(context, String.valueOf(page));
        DesktopView homeScreenView = mainActivity.getPageAt(page);
        if (homeScreenView != null) {
            // The page is emptied before the layout is scheduled, so the scheduled work rebuilds
            // it from scratch; a page index without a view skips both steps.
            homeScreenView.removeAllViews();
            ((HomeScreenView) homeScreenView).scheduleLayout(new AlertDialogBase(context, position, (byte) 14));
        }
    }

    /**
     * Stores items on page of the desktop on the shared executor, each in a new row with no cell
     * (the page's layout gives it the first free one), then tells done on the UI thread whether
     * they were stored.
     */
    public static void addItems(Activity activity, ArrayList<ViewItem> items, int page, BooleanAction done) {
        // Work runs on the single shared executor, so batches of adds are stored one after another
        // in the order they were submitted.
        executor.execute(() -> {
            boolean stored = true;
            // Holding ItemPersistence.lock keeps other code that locks it from changing rows while
            // this batch reads a page's cells and fills them.
            synchronized (ItemPersistence.lock) {
                try {
                    for (ViewItem item : items) {
                        // The caller's item objects are changed here, on the background thread.
                        item.pageNo = page;
                        // An item made for a folder (the hidden apps' "Hidden Apps", say) is stored in it.
                        String folder = item.parentFolder == null ? "Desktop" : item.parentFolder;
                        AppEntity row = toDbItem(folder, item);
                        // An icon takes the empty cell at its given place (a drawer drop's), else
                        // the page's first empty cell (its "AppEmpty" row, top row first), the
                        // cells AddShortcutTask counts as room; a widget, or an icon
                        // with no empty cell, is placed when the page loads. An add that the page holds by now (AddShortcutTask
                        // checked before an earlier add was stored) is not stored again.
                        AppEntity empty = null;
                        AppEntity marked = null;
                        boolean present = false;
                        for (AppEntity cell : FileExplorerApp.getDatabase().getAppDao().getFolderItems(page, folder)) {
                            // The item counts as present if any row in this folder on this page
                            // shows the same app or label, as isSameItem decides.
                            present |= isSameItem(activity, cell, item);
                            // Keeps the topmost, then leftmost, empty cell. Example: empty cells
                            // at (2,0) and (0,1) give (2,0), because its row number is smaller.
                            if ("AppEmpty".equals(cell.type) && (empty == null || cell.yP < empty.yP || cell.yP == empty.yP && cell.xP < empty.xP)) {
                                empty = cell;
                            }
                            if ("AppEmpty".equals(cell.type) && cell.xP == item.xP && cell.yP == item.yP) {
                                marked = cell;
                            }
                        }
                        // An empty cell exactly at the item's own xP and yP wins over the first
                        // free cell.
                        if (marked != null) {
                            empty = marked;
                        }
                        if (present) {
                            // A duplicate is skipped, and the whole batch reports false even if
                            // other items in it were stored.
                            stored = false;
                        } else if (empty != null && !"AppWidget".equals(item.type)) {
                            // The new row takes over the placeholder's id and both sets of
                            // coordinates, so the update replaces the empty cell instead of adding
                            // a row.
                            row.id = empty.id;
                            row.xP = empty.xP;
                            row.yP = empty.yP;
                            row.xL = empty.xL;
                            row.yL = empty.yL;
                            FileExplorerApp.getDatabase().getAppDao().update(row);
                            // mID tells the caller which stored row the item now has; the insert
                            // below sets it from the new row id.
                            item.mID = row.id;
                        } else {
                            // A widget let go at a point of the page (the gallery's) is stored there.
                            if ("AppWidget".equals(item.type)) {
                                row.xP = item.xP;
                                row.yP = item.yP;
                                row.xL = item.xL;
                                row.yL = item.yL;
                            }
                            item.mID = FileExplorerApp.getDatabase().getAppDao().insert(row);
                        }
                    }
                } catch (Exception e) {
                    // An exception stops the remaining items of the batch, while those already
                    // written stay stored.
                    Logger2.logError("Utils", e);
                    stored = false;
                }
            }
            // stored is reassigned above, so the lambda needs a copy that is effectively final.
            boolean result = stored;
            runOnUiThread(activity, () -> done.onComplete(result));
        });
    }

    /**
     * When activity is null the action is dropped, so a done callback passed this way is never
     * called.
     */
    public static void runOnUiThread(Activity activity, Runnable action) {
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }

    /**
     * Builds a new, not yet placed row from viewItem. All four positions are -1 and the id is left
     * at its default. It also changes viewItem: its color is filled if blank and its spans are set
     * to 1.
     */
    public static AppEntity toDbItem(String parentFolder, ViewItem viewItem) {
        ensureItemColor(viewItem);
        viewItem.spanX = 1;
        viewItem.spanY = 1;

        AppEntity item = new AppEntity();
        item.xL = -1;
        item.yL = -1;
        item.xP = -1;
        item.yP = -1;
        item.pkg = viewItem.pkg;
        item.label = viewItem.label;
        item.rename = viewItem.rename;
        item.type = viewItem.type;
        item.userId = viewItem.userId;
        item.useMask = viewItem.useMask;
        item.widgetId = viewItem.widgetId;
        item.widgetWidthDp = viewItem.widgetWidthDp;
        item.widgetHeightDp = viewItem.widgetHeightDp;
        item.parentFolder = parentFolder;
        item.useTheme = viewItem.useTheme;
        item.themePackage = viewItem.themePackage;
        item.themeResIdName = viewItem.themeResIdName;
        item.url = viewItem.url;
        item.resIdName = viewItem.resIdName;
        item.time = viewItem.time;
        item.infoName = viewItem.infoName;
        item.notiCount = viewItem.noti_count;
        item.folderIconIndex = viewItem.folderIconIndex;
        item.isHidden = viewItem.isHidden;
        item.isLocked = viewItem.isLocked;
        item.isSystemWidget = viewItem.isSystemWidget;
        item.isCurrentUser = viewItem.isCurrentUser;
        item.color = viewItem.color;
        // The color fields go into the row here, but toViewItem does not read them back, which is
        // why copyViewItem copies color and colorPos itself.
        item.colorPos = viewItem.colorPos;

        item.spanX = 1;
        item.spanY = 1;
        // The row keeps the item's page; parentFolder comes from the argument, not from the item.
        item.pageNo = viewItem.pageNo;
        item.isResizeEnabled = viewItem.isResizeEnabled;

        return item;
    }

    /**
     * Builds a view item carrying the row's id as mID and both landscape and portrait positions.
     * It copies notiColor but not color, colorPos or the spans.
     */
    public static ViewItem toViewItem(AppEntity dbItem) {
        ViewItem item = new ViewItem();
        item.mID = dbItem.id;
        item.xL = dbItem.xL;
        item.yL = dbItem.yL;
        item.xP = dbItem.xP;
        item.yP = dbItem.yP;
        item.userId = dbItem.userId;

        item.pkg = dbItem.pkg;
        item.label = dbItem.label;
        item.rename = dbItem.rename;
        item.type = dbItem.type;
        item.useMask = dbItem.useMask;
        item.widgetId = dbItem.widgetId;
        item.widgetWidthDp = dbItem.widgetWidthDp;
        item.widgetHeightDp = dbItem.widgetHeightDp;
        item.parentFolder = dbItem.parentFolder;
        item.useTheme = dbItem.useTheme;
        item.themePackage = dbItem.themePackage;
        item.themeResIdName = dbItem.themeResIdName;
        item.url = dbItem.url;
        item.resIdName = dbItem.resIdName;
        item.time = dbItem.time;
        item.infoName = dbItem.infoName;
        item.noti_count = dbItem.notiCount;
        item.folderIconIndex = dbItem.folderIconIndex;

        item.isHidden = dbItem.isHidden;
        item.isLocked = dbItem.isLocked;
        item.isSystemWidget = dbItem.isSystemWidget;
        item.notiColor = dbItem.notiColor;
        item.isCurrentUser = dbItem.isCurrentUser;
        item.pageNo = dbItem.pageNo;
        item.isResizeEnabled = dbItem.isResizeEnabled;

        return item;
    }

    /**
     * Re-themes items of type on every page through updateMatching. It then does the same for the
     * rows returned by query whose type equals type.
     */
    public static void updateItems(final String themePackage, final String themeResIdName, final String query, final String pageQuery, final String type, final int pageCount) {
        updateMatching(themePackage, themeResIdName, pageQuery, type, pageCount);
        List queryItems = (List) DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getItemDao().database, true, false, new QueryByTypeTask(query, (byte) 23));
        // A null themeResIdName turns useTheme off. The updater always gets the flag and its
        // opposite as a pair: null gives false and true.
        boolean useTheme = themeResIdName != null;
        for (int i = 0; i < queryItems.size(); i++) {
            if (type.equals(((AppEntity) queryItems.get(i)).type)) {
                try {
                    DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getItemDao().database, false, true, new ViewItemThemeUpdater(themePackage, themeResIdName, useTheme, !useTheme, ((AppEntity) queryItems.get(i)).id));
                } catch (Exception e) {
                    Logger2.logError("Utils", e);
                }
            }
        }
    }

    /**
     * Points every row of type "AppFolderIcon" at the given theme and turns its useTheme flag on,
     * whatever themeResIdName is. Each row is updated on its own, with failures logged.
     */
    public static void updateFolderIcon(String themePackage, String themeResIdName) {
        List foldersWithAppFolderIcon = (List) DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getItemDao().database, true, false, new QueryByTypeTask("AppFolderIcon", (byte) 24));
        if (!foldersWithAppFolderIcon.isEmpty()) {
            for (int i = 0; i < foldersWithAppFolderIcon.size(); i++) {
                ((AppEntity) foldersWithAppFolderIcon.get(i)).themePackage = themePackage;
                ((AppEntity) foldersWithAppFolderIcon.get(i)).themeResIdName = themeResIdName;
                ((AppEntity) foldersWithAppFolderIcon.get(i)).useTheme = true;
                try {
                    FileExplorerApp.getDatabase().getAppDao().update((AppEntity) foldersWithAppFolderIcon.get(i));
                } catch (Exception e) {
                    Logger2.logError("Utils", e);
                }
            }
        }
    }

    /**
     * Runs pageQuery for type on each page from 0 to pageCount - 1 and re-themes every row found,
     * one update per row. A failed update is logged and the rest continue.
     */
    public static void updateMatching(String themePackage, String themeResIdName, String pageQuery, String type, int pageCount) {
        for (int page = 0; page < pageCount; page++) {
            List itemsByQueryAndType = (List) DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getItemDao().database, true, false, new QueryByPageTask(pageQuery, type, page, (byte) 4));
            for (int i = 0; i < itemsByQueryAndType.size(); i++) {
                boolean useTheme = themeResIdName != null;
                try {
                    DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getItemDao().database, false, true, new ViewItemThemeUpdater(themePackage, themeResIdName, useTheme, !useTheme, ((AppEntity) itemsByQueryAndType.get(i)).id));
                } catch (Exception e) {
                    Logger2.logError("Utils", e);
                }
            }
        }
    }

    /**
     * The desktop view's items stored under parentFolder on page pageNo ("Widgets" holds the
     * widgets), in stored order; "DESC" reverses it.
     */
    public static ArrayList<ViewItem> getData(String parentFolder, String order, int pageNo) {
        // Rows come in the order the DAO returns them; a null result gives an empty list.
        List<AppEntity> rows = FileExplorerApp.getDatabase().getAppDao().getFolderItems(pageNo, parentFolder);
        ArrayList<ViewItem> items = new ArrayList<>();
        if (rows != null) {
            for (AppEntity row : rows) {
                items.add(toViewItem(row));
            }
        }
        // Only "DESC", in any letter case, reverses the list; every other order value keeps the
        // stored order.
        if ("DESC".equalsIgnoreCase(order)) {
            java.util.Collections.reverse(items);
        }
        return items;
    }

    /** The widgets stored on page pageNo. */
    public static ArrayList<ViewItem> getWidgetsData(int pageNo) {
        return getData("Widgets", "ASC", pageNo);
    }

    /**
     * The first limit items stored under parentFolder on page pageNo; the desktop grid has limit
     * cells, so later rows are not shown.
     */
    public static ArrayList<ViewItem> getGridData(String parentFolder, String order, int limit, int pageNo) {
        ArrayList<ViewItem> items = getData(parentFolder, order, pageNo);
        // A negative limit keeps every item. Otherwise items are removed from the end until at
        // most limit remain: 20 items with limit 16 lose the last 4, and limit 0 gives an empty
        // list.
        while (limit >= 0 && items.size() > limit) {
            items.remove(items.size() - 1);
        }
        return items;
    }

    /**
     * Stores the grid positions of the desktop items (landscape or portrait ones). Items without a
     * stored row, such as the empty cells the grid adds, are inserted and get their id.
     */
    public static void saveData(ArrayList<ViewItem> items, boolean landscape, int gridSize, int pageNo) {
        ItemDao itemDao = FileExplorerApp.getDatabase().getItemDao();
        AppDao appDao = FileExplorerApp.getDatabase().getAppDao();
        // Only the first gridSize items are saved; any later ones are skipped.
        for (int i = 0; i < items.size() && i < gridSize; i++) {
            ViewItem item = items.get(i);
            // A negative mID marks an item with no row yet, such as a copy from copyViewItem. It
            // is inserted under "Desktop" with both landscape and portrait positions, replacing
            // the -1 values toDbItem sets.
            if (item.mID < 0) {
                item.pageNo = pageNo;
                AppEntity row = toDbItem("Desktop", item);
                row.xP = item.xP;
                row.yP = item.yP;
                row.xL = item.xL;
                row.yL = item.yL;
                item.mID = appDao.insert(row);
            } else if (landscape) {
                // Stored items get only the current orientation's position written, through the
                // DAO call for that orientation.
                itemDao.updateItemLandscape(item, pageNo);
            } else {
                itemDao.updateItemPortrait(item, pageNo);
            }
        }
    }

    /** A copy of item for page pageNo, with no stored row and no grid position yet. */
    public static ViewItem copyViewItem(ViewItem item, int pageNo) {
        // Sending the item through a row and back drops its id and grid positions, since toDbItem
        // sets them to -1.
        ViewItem copy = toViewItem(toDbItem(item.parentFolder, item));
        // An mID of -1 makes saveData insert the copy as a new row instead of updating the
        // original.
        copy.mID = -1L;
        copy.pageNo = pageNo;
        // icon, color and colorPos do not come back through the row conversion, so they are copied
        // straight from the original.
        copy.icon = item.icon;
        copy.color = item.color;
        copy.colorPos = item.colorPos;
        return copy;
    }

    /** Stores a new row for item inside the folder named folderLabel, on the item's page. */
    public static void addToFolder(String folderLabel, ViewItem item) {
        // toDbItem also fills the item's color and sets its spans to 1. The id returned by insert
        // is not kept on the item.
        FileExplorerApp.getDatabase().getAppDao().insert(toDbItem(folderLabel, item));
    }

    /** The apps locked behind the PIN, as app icons. */
    public static ArrayList<ViewItem> getAllLockedApps(Context context) {
        ArrayList<ViewItem> items = new ArrayList<>();
        // Builds each item from a locked-app record. None of them has a stored row or a grid
        // position.
        List<LockedAppData> locked = FileExplorerApp.getDatabase().getLockedAppDao().getAll();
        if (locked != null) {
            for (LockedAppData app : locked) {
                ViewItem item = new ViewItem();
                item.type = "AppIcon";
                item.label = app.label;
                item.pkg = app.packageName;
                item.isCurrentUser = app.isCurrentUser;
                item.isLocked = true;
                // The folder name is the localized "locked apps" string, so it follows the device
                // language.
                item.parentFolder = context.getString(R.string.locked_apps);
                items.add(item);
            }
        }
        return items;
    }

    public static void increaseWidth(Context context, ViewItem item, View desktopView, int diffPx, int screenWidth, boolean fromLeft) {
        // A grow is capped at screenWidth pixels.
        resizeWidgetWidth(context, item, desktopView, diffPx, screenWidth, fromLeft);
    }

    public static void decreaseWidth(Context context, ViewItem item, View desktopView, int diffPx, boolean fromLeft) {
        // Shrinking passes no real maximum, so only the 100 dp minimum applies. diffPx is added as
        // given, so the caller must pass a negative value to make the widget smaller.
        resizeWidgetWidth(context, item, desktopView, diffPx, Integer.MAX_VALUE, fromLeft);
    }

    public static void increaseHeight(Context context, ViewItem item, View desktopView, int diffDp, int screenHeight, boolean fromTop) {
        resizeWidgetHeight(context, item, desktopView, diffDp, screenHeight, fromTop);
    }

    public static void decreaseHeight(Context context, ViewItem item, View desktopView, int diffDp, boolean fromTop) {
        // As with width, diffDp is added as given, so shrinking needs a negative value.
        resizeWidgetHeight(context, item, desktopView, diffDp, Integer.MAX_VALUE, fromTop);
    }

    /**
     * Changes a widget's width by diffPx (negative shrinks), keeping it between 100dp and
     * maxWidth. A left-edge change moves the widget by the same amount so its right edge stays.
     */
    private static void resizeWidgetWidth(Context context, ViewItem item, View desktopView, int diffPx, int maxWidth, boolean fromLeft) {
        View view = item.view;
        // Only a widget whose view is present and laid out with margins can be resized; any other
        // call returns without changes.
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Example at 440 dpi, where the 100 dp floor is 275 px: a 300 px view with +50 and a
        // maximum of 1080 becomes 350 px, and with -100 it stops at 275 px.
        int width = Math.max(dpToPx(100, context), Math.min(maxWidth, view.getWidth() + diffPx));
        int change = width - view.getWidth();
        // Pulling the left edge out by 50 px moves the left margin from 200 to 150. The margin
        // never goes below 0, so at the page edge the right edge moves instead.
        if (fromLeft) lp.leftMargin = Math.max(0, lp.leftMargin - change);
        lp.width = width;
        // The stored dp width is truncated to a whole number.
        item.widgetWidthDp = (int) FileUtils.pxToDp(width, context);
        saveWidgetBounds(context, item, view, lp, desktopView);
    }

    /**
     * Changes a widget's height by diffDp (negative shrinks), keeping it between 100dp and
     * maxHeight pixels. A top-edge change moves the widget so its bottom edge stays.
     */
    private static void resizeWidgetHeight(Context context, ViewItem item, View desktopView, int diffDp, int maxHeight, boolean fromTop) {
        View view = item.view;
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The dp change is converted with dpToPx, which truncates toward zero: -10 dp at 420 dpi
        // gives -26 px, not -26.25.
        int height = Math.max(dpToPx(100, context), Math.min(maxHeight, view.getHeight() + dpToPx(diffDp, context)));
        int change = height - view.getHeight();
        if (fromTop) lp.topMargin = Math.max(0, lp.topMargin - change);
        lp.height = height;
        item.widgetHeightDp = (int) FileUtils.pxToDp(height, context);
        saveWidgetBounds(context, item, view, lp, desktopView);
    }

    /**
     * Applies the new layout params, copies the margins into the current orientation's stored
     * position, writes the new size and position to the database, and redraws the desktop.
     */
    private static void saveWidgetBounds(Context context, ViewItem item, View view, ViewGroup.MarginLayoutParams lp, View desktopView) {
        view.setLayoutParams(lp);
        // Only the current orientation's coordinates change; the other orientation's saved
        // position stays as it was.
        boolean landscape = context.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        if (landscape) {
            item.xL = lp.leftMargin;
            item.yL = lp.topMargin;
        } else {
            item.xP = lp.leftMargin;
            item.yP = lp.topMargin;
        }
        FileExplorerApp.getDatabase().getItemDao().updateWidgetSize(item, landscape);
        desktopView.invalidate();
    }
}
