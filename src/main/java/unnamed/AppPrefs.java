/*
 * Collects static helpers that the launcher calls from many places. The largest group builds
 * home-screen icons: loadIconWithOptions picks a source in a fixed order (local pack, stored
 * bitmap, theme, system icon, bundled drawable), then finishIcon masks or dresses the bitmap,
 * scales, restyles, pads and shadows it, with applyShapeMask and dressIcon sharing the one mask
 * cached by getMaskBitmap. Other groups check indexes and ranges, format JSON errors, build
 * kotlinx channels, and read length-prefixed Parcel fields by seeking past each field's declared
 * size. Others do arithmetic modulo 2^255 - 19 on ten-limb numbers and read widget pin and binding
 * state from preferences.
 */
package unnamed;

import kotlinx.serialization.json.internal.AbstractJsonLexer;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ConflatedBufferedChannel;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt;
import kotlin.ExceptionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.channels.BufferOverflow;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.text.StringsKt;
import kotlin.Unit;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.LauncherParam;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Besides its static helpers, it has only instance methods, which act on the WaiterNode and
 * ChannelState objects passed to them through the field updaters in WaiterUpdaters; no instance
 * fields are kept.
 */
public abstract class AppPrefs implements FutureAtomics {
    /**
     * Drawable names that loadAppDrawerIcon tries in this order in the theme resource package; its
     * loop reads exactly these two entries.
     */
    public static final String[] themeIconNames = {"app_drawer", "all_apps"};
    public static final int DEFAULT_INDEX = 0;

    public static final ElementDescriptor[] EMPTY_DESCRIPTORS = new ElementDescriptor[0];
    public static final SharedHolder SHARED_HOLDER = new SharedHolder(null, new HolderState());

    // list item style tokens
    public static final ColorKey CONTAINER_COLOR = ColorKey.Surface;
    public static final ShapeKey CONTAINER_SHAPE = ShapeKey.CornerNone;
    /**
     * The disabled colors below are chained aliases of this one token, so changing
     * DISABLED_LABEL_COLOR changes the leading icon, trailing icon and text colors with it; all
     * four share the same 0.38 opacity.
     */
    public static final ColorKey DISABLED_LABEL_COLOR = ColorKey.OnSurface;
    public static final float DISABLED_LABEL_OPACITY = 0.38F;
    public static final ColorKey DISABLED_LEADING_ICON_COLOR = DISABLED_LABEL_COLOR;
    public static final float DISABLED_LEADING_ICON_OPACITY = 0.38F;
    public static final ColorKey DISABLED_TRAILING_ICON_COLOR = DISABLED_LEADING_ICON_COLOR;
    public static final float DISABLED_TRAILING_ICON_OPACITY = 0.38F;
    public static final ColorKey DISABLED_TEXT_COLOR = DISABLED_TRAILING_ICON_COLOR;
    public static final TypographyKey LABEL_FONT = TypographyKey.BodyLarge;
    /**
     * Supporting text, trailing icon and overline colors are aliases of this token, so they change
     * together.
     */
    public static final ColorKey LEADING_ICON_COLOR = ColorKey.OnSurfaceVariant;
    /**
     * Heights for one, two and three lines are 56, 72 and 88, rising by 16 per extra line.
     */
    public static final float ONE_LINE_HEIGHT = 56.0F;
    public static final ColorKey SUPPORTING_TEXT_COLOR = LEADING_ICON_COLOR;
    public static final ColorKey TRAILING_ICON_COLOR = SUPPORTING_TEXT_COLOR;
    public static final TypographyKey SUPPORTING_TEXT_FONT = TypographyKey.BodyMedium;
    public static final float THREE_LINE_HEIGHT = 88.0F;
    public static final ColorKey OVERLINE_COLOR = TRAILING_ICON_COLOR;
    public static final float TWO_LINE_HEIGHT = 72.0F;

    public static final TaggedAction DEFAULT_ACTION = new TaggedAction((byte) 0);
    public static final TaggedCallback DEFAULT_CALLBACK = new TaggedCallback((byte) 0);

    public static void preloadIcons(Activity act, List folderItems, CellSize layout, GridLayoutHolder cb) {
        // The list is copied before it goes to the background task, so later edits by the caller
        // don't reach the loader.
        ArrayList snapshot = new ArrayList<>(folderItems);
        int numColumns = layout.columns;
        RectF sharedRect = IconGridLayout.tmpRectA;
        RectF bounds = new RectF();
        IconGridLayout.computeFolderBounds(layout, true, bounds);
        // The second size handed to IconLoadTask comes from the folder bounds: width times 0.88,
        // split over three, times 0.95, never below 8. A bound 300 wide gives 264 / 3 = 88, times
        // 0.95 = 83.6, rounded to 84.
        int integerDef = Math.max(8, Math.round(bounds.width() * 0.88F / 3.0F * 0.95F));
        ExecutorFactory.execute(new IconLoadTask(snapshot, act, layout.iconSize, integerDef, cb));
    }

    /**
     * Returns a bitmap only when the item names a theme drawable and a non-empty theme package,
     * and that package holds a drawable of that name. A missing package is logged and, like every
     * other miss, gives null.
     */
    public static Bitmap loadThemeIcon(Activity act, HomeItem folderItem) {
        if (folderItem.themeResIdName != null) {
            String pkgName = folderItem.themePackage;
            if (pkgName == null || pkgName.isEmpty()) {
                return null;
            }
            try {
                // The resource name is resolved in themePackage, the same package it is loaded
                // from.
                int resId = act.getPackageManager().getResourcesForApplication(pkgName).getIdentifier(folderItem.themeResIdName, "drawable", pkgName);
                if (resId > 0) {
                    Drawable d = DesktopUtils.loadDrawable(resId, act, folderItem.themePackage);
                    return DesktopUtils.createIconBitmap(act, d);
                }
                return null;
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("HomeIconLoader", "theme package gone: " + folderItem.themePackage);
                return null;
            }
        }
        return null;
    }

    /**
     * Cache for getMaskBitmap; it may hold a recycled bitmap, which the getter replaces on its
     * next call.
     */
    public static Bitmap maskBitmap = null;

    /**
     * Lazily decodes the bundled mask and caches it in maskBitmap. The method is synchronized, so
     * loader threads don't decode it at the same time, and a recycled cache is decoded again. A
     * decode failure, out-of-memory included, leaves the cache null, so the next call retries.
     */
    public static synchronized Bitmap getMaskBitmap(Context ctx) {
        Bitmap bitmap = maskBitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            try {
                maskBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.local_icon_mask);
            } catch (Exception | OutOfMemoryError e) {
                maskBitmap = null;
            }
        }
        return maskBitmap;
    }

    /**
     * Shortens long text around a position. Text under 200 characters is returned untouched. With
     * index -1 only the last 60 characters are kept. Otherwise a window from 30 before index to 30
     * after it is kept, with "....." marking each side that was cut.
     */
    public static final CharSequence ellipsizeAround(CharSequence $this$ellipsizeAround, int index) {
        if ($this$ellipsizeAround.length() < 200) {
            return $this$ellipsizeAround;
        }
        if (index == -1) {
            int cut = $this$ellipsizeAround.length() - 60;
            return cut > 0 ? "....." + $this$ellipsizeAround.subSequence(cut, $this$ellipsizeAround.length()).toString() : $this$ellipsizeAround;
        }
        // For a 300-character text and index 10: start is -20, so there is no prefix and start
        // clamps to 0; end is 40, below the length, so the result is characters 0 to 39 followed
        // by ".....".
        int start = index - 30;
        int end = index + 30;
        String prefix = start <= 0 ? "" : ".....";
        String suffix = end >= $this$ellipsizeAround.length() ? "" : ".....";
        StringBuilder sb = new StringBuilder(prefix);
        if (start < 0) {
            start = 0;
        }
        if (end > $this$ellipsizeAround.length()) {
            end = $this$ellipsizeAround.length();
        }
        sb.append($this$ellipsizeAround.subSequence(start, end).toString());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * A restartable composable. It records in i2 which arguments changed, skips its body when
     * nothing relevant changed, and on restart calls itself again through the RecomposeLambda
     * stored in the restart scope.
     */
    public static final void ShowComposable(final Boolean enableO, final Object clientPack, HostController coroutine, ContentCallback content, Composer composer, final int i) {
        composer.startRestartGroup(696924721);
        int i2;
        // For each argument whose bits in i are clear, the composer is asked whether it changed,
        // and the higher of two bits is set when it did. The third argument gets only 128 because
        // its value is taken from a composition local below.
        if ((i & 6) == 0) {
            i2 = (composer.changed(enableO) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changed(clientPack) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composer.changed(content) ? 2048 : 1024;
        }
        if (composer.shouldExecute(i2 & 1, (i2 & 1171) != 1170)) {
            composer.startDefaults();
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                // When defaults are not skipped, the host controller argument is replaced by the
                // one provided through CompositionLocals.HOST, so the value passed in is used only
                // when defaults are skipped.
                coroutine = (HostController) composer.consume(CompositionLocals.HOST);
            }
            // -897 is the complement of 896 and clears bits 128, 256 and 512, dropping the flags
            // of the replaced third argument.
            int $dirty = i2 & -897;
            composer.endDefaults();
            boolean invalid = composer.changedInstance(enableO) | composer.changedInstance(clientPack) | composer.changedInstance(coroutine);
            Object it$iv = composer.rememberedValue();
            // A new HostState built from the controller's snapshot is remembered on first
            // composition, or whenever any of the three inputs is a different instance.
            if (invalid || it$iv == ComposerConstants.EMPTY) {
                it$iv = new HostState(coroutine.snapshot());
                composer.updateRememberedValue(it$iv);
            }
            // ($dirty >> 3) & 896 moves the content flags from 1024 and 2048 down to 128 and 256,
            // the slot that LaunchComposable uses for its third argument.
            LaunchComposable(coroutine, (HostState) it$iv, content, composer, ($dirty >> 3) & 896);
        } else {
            composer.skipToGroupEnd();
        }
        HostController coroutine3 = coroutine;
        RestartScope updateTyped = composer.endRestartGroup();
        if (updateTyped != null) {
            // The restart block lets the composer call this function again with the same arguments
            // when it invalidates the scope.
            updateTyped.updateBlock = new RecomposeLambda(enableO, clientPack, coroutine3, content, i, (byte) 3);
        }
    }

    /**
     * Remembers one EffectLambda for the current controller, state and content and hands it to
     * WallpaperUtils.runEffect. The lambda is rebuilt when url or the controller changed, or when
     * the content argument's changed bit 256 is set.
     */
    public static final void LaunchComposable(final HostController coroutineScope, final HostState url, final ContentCallback content, Composer composer, final int i) {
        int i2;
        composer.startRestartGroup(228371534);
        if ((i & 6) == 0) {
            i2 = (composer.changed(coroutineScope) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changed(url) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.changed(content) ? 256 : 128;
        }
        if (composer.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            // (i2 & 896) == 256 holds when the content argument was reported as changed.
            boolean invalid$iv = composer.changed(url) | ((i2 & 896) == 256) | composer.changed(coroutineScope);
            Object value$iv = composer.rememberedValue();
            if (invalid$iv || value$iv == ComposerConstants.EMPTY) {
                value$iv = new EffectLambda(coroutineScope, url, content, (byte) 13);
                composer.updateRememberedValue(value$iv);
            }
            WallpaperUtils.runEffect(coroutineScope, url, (ContentCallback) value$iv, composer);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope updateTyped = composer.endRestartGroup();
        if (updateTyped != null) {
            updateTyped.updateBlock = new LaunchLambda(coroutineScope, url, content, i, (byte) 9);
        }
    }

    /**
     * Reads the current tile shape from the activity and delegates; a caller that already holds
     * the shape can pass it to loadIconWithOptions directly.
     */
    public static Bitmap loadIcon(Activity act, HomeItem folderItem, int size) {
        TileShape themeOpts = MetadataParser.getShape(act);
        return loadIconWithOptions(act, folderItem, size, themeOpts);
    }

    /**
     * Chooses an icon source by the ordinal of itemKind, then passes any non-null, non-recycled
     * result through finishIcon at size; every miss returns null. It also writes back to the item:
     * useMask and isResizeEnabled, and cachedApps for ordinal 3. finishIcon reads the first two
     * afterwards.
     */
    public static Bitmap loadIconWithOptions(Activity act, HomeItem folderItem, int size, TileShape themeOpts) {
        int kind = StringUtil.ordinalOf(folderItem.itemKind);
        Bitmap bmp;
        shaped:
        {
            if (kind == 0) {
                // Reset first. Breaking out of the loaded block with a pack, stored or theme
                // bitmap leaves this false; it becomes true only when the system-icon path below
                // finds a bitmap.
                folderItem.isResizeEnabled = false;
                Bitmap appBmp;
                loaded:
                {
                    // A local icon pack is tried only for themed items that have a resource name
                    // but no theme package. The applied pack id comes from theme_prefs, and the
                    // file is looked up inside that pack's folder under external files.
                    if (folderItem.useTheme && folderItem.themePackage == null && folderItem.themeResIdName != null && !folderItem.themeResIdName.isEmpty()) {
                        String resIdName = folderItem.themeResIdName;
                        SharedPreferences sp = act.getSharedPreferences("theme_prefs", 0);
                        String pid = sp.getString("applied_local_icon_pack_id", (String) null);
                        if (pid != null) {
                            File packDir = new File(act.getExternalFilesDir("theme_packs"), pid);
                            File icon = ActivityStateUtil.findIconFile(packDir, resIdName);
                            if (icon != null && icon.exists()) {
                                // XML icons are inflated as drawables and rendered; other files
                                // are decoded directly as bitmaps.
                                if (icon.getName().toLowerCase().endsWith(".xml")) {
                                    Drawable d = LockScreenUtils.loadXmlDrawable(act, icon);
                                    appBmp = d != null ? DesktopUtils.createIconBitmap(act, d) : null;
                                } else {
                                    appBmp = BitmapFactory.decodeFile(icon.getAbsolutePath());
                                }
                            } else {
                                Log.w("HomeIconLoader", "local pack icon missing: " + resIdName);
                                appBmp = null;
                            }
                        } else {
                            appBmp = null;
                        }
                        if (appBmp != null) {
                            // Icons from a local pack or a stored bitmap are used as drawn, so
                            // finishIcon must not mask them.
                            folderItem.useMask = false;
                            break loaded;
                        }
                    }
                    appBmp = LockScreenUtils.loadBitmap(act, folderItem.pkg, folderItem.infoName);
                    if (appBmp != null) {
                        folderItem.useMask = false;
                        break loaded;
                    }
                    // Theme icons keep whatever useMask the item already had. The theme resource
                    // is tried before the generic pack lookup.
                    if (folderItem.useTheme && ActivityStateUtil.isThemeActive(act)) {
                        appBmp = loadThemeIcon(act, folderItem);
                        if (appBmp == null) {
                            appBmp = ActivityStateUtil.loadPackIcon(act, folderItem.pkg, folderItem.infoName);
                        }
                        if (appBmp != null) {
                            break loaded;
                        }
                    }
                    // From here on the icon is a plain system icon, so while a theme is active it
                    // is marked for masking in finishIcon.
                    if (ActivityStateUtil.isThemeActive(act)) {
                        folderItem.useMask = true;
                    }
                    ViewItem viewItem = folderItem.toViewItem();
                    File baseDir = FileUtils.clipboardFile;
                    system:
                    {
                        // Apps of another user profile are read through LauncherApps with that
                        // profile's handle, using the badged icon of the first activity. A missing
                        // service, profile or activity gives null.
                        if (!viewItem.isCurrentUser) {
                            LauncherApps launcherApps = (LauncherApps) act.getSystemService("launcherapps");
                            if (launcherApps != null) {
                                ShortcutIconSource profile = (ShortcutIconSource) ((MainActivity) act).userProfiles.get(viewItem.userId);
                                if (profile != null) {
                                    List<LauncherActivityInfo> activities = launcherApps.getActivityList(viewItem.pkg, profile.getUserHandle());
                                    appBmp = activities.isEmpty() ? null : FileUtils.drawableToBitmap(act,
                                            ((LauncherActivityInfo) activities
                                                    .get(0)).getBadgedIcon(0), 35);
                                } else {
                                    appBmp = null;
                                }
                            } else {
                                appBmp = null;
                            }
                        } else {
                            String infoName = viewItem.infoName;
                            // This calendar package gets its icon from CalendarIconHelper instead
                            // of the package manager.
                            if ("com.google.android.calendar".equals(viewItem.pkg)) {
                                appBmp = FileUtils.drawableToBitmap(act,
                                        CalendarIconHelper.getCalendarIcon(act, "com.google.android.calendar", infoName), 35);
                            } else {
                                PackageManager.NameNotFoundException missing;
                                try {
                                    // The named activity's icon is preferred. With no activity
                                    // name or no matching activity, the application icon is used;
                                    // both exits jump past the fallback below.
                                    if (infoName != null) {
                                        PackageItemInfo info = FileUtils.getLauncherActivityInfo(act, viewItem.pkg, infoName);
                                        if (info != null) {
                                            appBmp = DesktopUtils.createIconBitmap(act, info.loadIcon(act.getPackageManager()));
                                            break system;
                                        }
                                    }
                                    appBmp = DesktopUtils.createIconBitmap(act, act.getPackageManager().getApplicationIcon(viewItem.pkg));
                                    break system;
                                } catch (PackageManager.NameNotFoundException e) {
                                    missing = e;
                                }
                                appBmp = null;
                                // the package is not installed; fall back to the bundled drawable
                                try {
                                    // Reached only on NameNotFoundException. The bundled drawable
                                    // named by resIdName is used instead, and the original
                                    // exception is logged as a warning only when that succeeds.
                                    // Any error here is logged and leaves appBmp null.
                                    appBmp = DesktopUtils.createIconBitmap(act, act.getDrawable(act.getResources()
                                            .getIdentifier(viewItem.resIdName, "drawable", act.getPackageName())));
                                    Logger2.warn("Util", missing);
                                } catch (Exception e) {
                                    Logger2.error("Util", e);
                                }
                            }
                        }
                    }
                    // Set only on this system-icon path. finishIcon reads the flag to decide
                    // whether to build its ActionHandler.
                    folderItem.isResizeEnabled = appBmp != null;
                    // Unmasked system icons with a label, whose app drawable is not adaptive, are
                    // wrapped by wrapLegacyIcon. A failed lookup or a null wrap falls through to
                    // the plain bitmap.
                    if (appBmp != null && !folderItem.useMask) {
                        String pkg = folderItem.pkg;
                        String infoName = folderItem.infoName;
                        if (folderItem.showLabel && pkg != null && !pkg.isEmpty()) {
                            lookup:
                            {
                                Drawable appDrawable;
                                try {
                                    if (infoName != null && !infoName.isEmpty()) {
                                        PackageItemInfo info = FileUtils.getLauncherActivityInfo(act, pkg, infoName);
                                        appDrawable = info != null ? info.loadIcon(act.getPackageManager()) : null;
                                    } else {
                                        appDrawable = null;
                                    }
                                } catch (Exception e) {
                                    break lookup;
                                }
                                if (appDrawable == null) {
                                    try {
                                        appDrawable = act.getPackageManager().getApplicationIcon(pkg);
                                    } catch (Exception e) {
                                        break lookup;
                                    }
                                }
                                if (appDrawable != null && !(appDrawable instanceof AdaptiveIconDrawable)) {
                                    bmp = ActivityStateUtil.wrapLegacyIcon(appBmp, appBmp.getWidth());
                                    if (bmp != null) {
                                        // Breaking out of shaped skips the assignment bmp = appBmp
                                        // below, so the wrapped bitmap is the one that gets
                                        // finished.
                                        break shaped;
                                    }
                                }
                            }
                        }
                    }
                }
                bmp = appBmp;
            } else if (kind == 2) {
                bmp = loadDefaultIcon(act, folderItem);
            } else if (kind == 3) {
                // Collects one key per app icon stored under this item's page and label, each key
                // once and in query order, for cachedApps. A blank label or a failed query still
                // assigns an empty list.
                ArrayList<String> ck = new ArrayList<>();
                if (folderItem.label != null && !folderItem.label.isEmpty()) {
                    List children;
                    try {
                        children = FileExplorerApp.getDatabase().getAppDao().getFolderItems(folderItem.pageNo, folderItem.label);
                    } catch (Exception e2) {
                        // folder contents unavailable; leave the list empty
                        children = null;
                    }
                    if (children != null) {
                        for (AppEntity pi : (List<AppEntity>) children) {
                            if (pi != null && "AppIcon".equals(pi.type)) {
                                String cacheKey = BadgeStore.keyFor(pi.pkg, pi.userId, pi.isCurrentUser);
                                if (!ck.contains(cacheKey)) {
                                    ck.add(cacheKey);
                                }
                            }
                        }
                    }
                }
                folderItem.cachedApps = ck;
                bmp = loadDefaultIcon(act, folderItem);
            } else if (kind == 4 || kind == 5 || kind == 6) {
                bmp = loadDefaultIcon(act, folderItem);
            } else {
                bmp = null;
            }
        }
        // Recycled bitmaps count as misses, so finishIcon never draws from one.
        if (bmp == null || bmp.isRecycled()) {
            return null;
        }
        return finishIcon(act, bmp, folderItem, size, themeOpts);
    }

    /**
     * Builds the app drawer button icon from, in order: a stored bitmap, the two theme drawables
     * named in themeIconNames, and the bundled ic_app_drawer drawn at size. Returns null when all
     * of them fail or size is not positive.
     */
    public static Bitmap loadAppDrawerIcon(Activity act, int size) {
        HomeItem item = new HomeItem();
        item.itemKind = 7;
        item.pkg = "launcher_apps_button";
        Bitmap fallback = null;
        Bitmap icon = LockScreenUtils.loadBitmap(act, "launcher_apps_button", null);
        found:
        {
            if (icon == null) {
                String[] names = themeIconNames;
                String themePkg = SettingsUtils.getResourcePackage(act);
                // The theme lookup runs only for a non-empty resource package other than this
                // app's own.
                if (themePkg != null && !themePkg.isEmpty() && !themePkg.equals(act.getPackageName())) {
                    try {
                        Resources res = act.getPackageManager().getResourcesForApplication(themePkg);
                        for (int idx = 0; idx < 2; idx++) {
                            int resId = res.getIdentifier(names[idx], "drawable", themePkg);
                            if (resId > 0) {
                                icon = DesktopUtils.createIconBitmap(act, DesktopUtils.loadDrawable(resId, act, themePkg));
                                break found;
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.w("HomeIconLoader", "theme package gone: ".concat(themePkg));
                    }
                }
                // Reached only when neither theme drawable exists or the package is gone; a found
                // drawable jumps past this with break found.
                icon = null;
            }
        }
        // Only the bundled fallback is marked for masking; stored and theme icons are finished as
        // drawn.
        item.useMask = icon == null;
        if (icon == null && size > 0) {
            Drawable drawable = act.getDrawable(R.drawable.ic_app_drawer);
            if (drawable != null) {
                icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, size, size);
                drawable.draw(new Canvas(icon));
            }
        }
        return icon != null && !icon.isRecycled() ? finishIcon(act, icon, item, size, MetadataParser.getShape(act)) : fallback;
    }

    /**
     * Turns a raw icon into the final tile in fixed steps. It masks or dresses items marked
     * useMask while a theme is active, then scales to size and applies shape decoration for a
     * non-default TileShape. Last comes glow padding, or a shadow when padding returns null. Every
     * recycle here first checks that the bitmap is not the caller's bmp.
     */
    public static Bitmap finishIcon(Activity act, Bitmap bmp, HomeItem item, int size, TileShape themeOpts) {
        Bitmap out = null;
        MainActivity mainActivity = act instanceof MainActivity ? (MainActivity) act : null;
        if (item.useMask && ActivityStateUtil.isThemeActive(act)) {
            Bitmap tileBg = mainActivity != null ? mainActivity.iconBackground : null;
            // Dressing on the theme's tile background needs the preference, a live tile from
            // MainActivity and the default shape. tileBg can only be non-null when mainActivity
            // is, so mainActivity is non-null on this branch.
            if (getAppPreferences(act.getApplicationContext()).getBoolean("use_theme_icon_background", false)
                    && tileBg != null && !tileBg.isRecycled() && themeOpts.isDefault()) {
                Bitmap wallpaper = mainActivity.cachedWallpaper;
                Bitmap iconCache = mainActivity.cachedThumbnail;
                LauncherParam iconConfig = mainActivity.launcherParams;
                out = dressIcon(act, bmp, tileBg, wallpaper, iconCache, iconConfig != null ? iconConfig.icon_size_factor : 0.0f, size);
            } else {
                // Without a live tile background, the cached wallpaper is passed in as the mask;
                // applyShapeMask falls back to the bundled mask when that is missing too.
                if (tileBg == null || tileBg.isRecycled()) {
                    tileBg = mainActivity != null ? mainActivity.cachedWallpaper : null;
                }
                out = applyShapeMask(act, bmp, tileBg, size);
            }
        }
        // Reached when no masking applied or masking failed. If even scaling fails, the
        // unprocessed source is returned and every later step is skipped.
        if (out == null) {
            try {
                out = Bitmap.createScaledBitmap(bmp, size, size, true);
            } catch (Exception e) {
                LogHelper.logError(e, new StringBuilder("could not scale icon: "), "HomeIconLoader");
                return bmp;
            }
        }
        if (!themeOpts.isDefault()) {
            ActionHandler injector = null;
            // Only items with itemKind 1 whose icon came from the system path get an ActionHandler
            // for decorateIcon; all others pass null.
            if (item.itemKind == 1 && item.isResizeEnabled) {
                injector = new ActionHandler((byte) 8, item.pkg, item.infoName, null, item.showLabel);
            }
            Bitmap styled = ThemeColors.decorateIcon(act, out, injector, themeOpts);
            if (styled != null) {
                // Replacing out frees the previous intermediate bitmap, unless it is the caller's
                // source bitmap.
                if (out != bmp && !out.isRecycled()) {
                    out.recycle();
                }
                out = styled;
            }
        }
        // When padding produces a bitmap, the shadow pass is skipped. A null result falls through
        // to the shadow, and if the shadow fails the unshadowed icon is returned.
        Bitmap padded = BitmapUtils.padForGlow(out, size, LauncherPrefs.getGlowReach(act));
        if (padded != null) {
            if (out != bmp && !out.isRecycled()) {
                out.recycle();
            }
            return padded;
        }
        try {
            TileLayoutManager lm = TileLayoutManager.getInstance(act);
            return lm.makeShadow(out);
        } catch (Exception e2) {
            Log.w("HomeIconLoader", "shadow pass failed: " + e2.getMessage());
            return out;
        }
    }

    /**
     * Draws source scaled to a targetSize square, then keeps only the pixels where the shape is
     * opaque. background is the preferred shape and the bundled mask is the fallback. Returns null
     * for a non-positive size, a recycled source, no usable shape, or a drawing error.
     */
    public static Bitmap applyShapeMask(Context ctx, Bitmap source, Bitmap background, int targetSize) {
        Bitmap shape = background;
        if (shape == null || shape.isRecycled()) {
            shape = getMaskBitmap(ctx);
        }
        if (targetSize <= 0 || source.isRecycled() || shape == null || shape.isRecycled()) {
            return null;
        }
        try {
            Bitmap result = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Rect dst = new Rect(0, 0, targetSize, targetSize);
            // Paint flags 3 combine anti-aliasing (1) and bitmap filtering (2) for smooth scaling.
            canvas.drawBitmap(source, (Rect) null, dst, new Paint(3));
            Paint mp = new Paint(3);
            // DST_IN keeps the icon pixels already drawn only where the shape has alpha, scaled by
            // that alpha.
            mp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(shape, (Rect) null, dst, mp);
            return result;
        } catch (Exception | OutOfMemoryError e) {
            Log.e("HomeIconLoader", "shape failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Loads icons for items that are not apps. It tries a stored bitmap first, found under a fixed
     * key when itemKind is 4. Then comes a theme icon for themed items, then a bundled drawable
     * named by resIdName. Only the stored bitmap clears useMask.
     */
    public static Bitmap loadDefaultIcon(Activity act, HomeItem folderItem) {
        String name;

        String pkg = folderItem.itemKind == 4 ? "computer.desktop.newfolder" : folderItem.pkg;
        Bitmap bmp = LockScreenUtils.loadBitmap(act, pkg, null);
        if (bmp != null) {
            folderItem.useMask = false;
            return bmp;
        }
        if (folderItem.useTheme && ActivityStateUtil.isThemeActive(act)) {
            Bitmap bmp2 = loadThemeIcon(act, folderItem);
            if (bmp2 != null) {
                return bmp2;
            }
        }
        if (folderItem.itemKind != 4) {
            name = folderItem.resIdName;
        } else if (folderItem.resIdName == null || folderItem.resIdName.isEmpty() || "filetype_dir".equals(folderItem.resIdName)) {
            name = "folder_icon";
        } else {
            name = folderItem.resIdName;
        }
        if (name != null && !name.isEmpty()) {
            Resources res = act.getResources();
            int resId = res.getIdentifier(name, "drawable", act.getPackageName());
            // getIdentifier returns 0 for an unknown name, which ends in null.
            if (resId != 0) {
                Drawable dr = act.getDrawable(resId);
                if (dr != null) {
                    return DesktopUtils.createIconBitmap(act, dr);
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Hands a coroutine failure to the context's CoroutineExceptionHandler, after unwrapping
     * ExceptionWrapper. With no handler, or when the handler itself throws, the failure goes to
     * the global uncaught handler.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        Throwable cause = exception instanceof ExceptionWrapper ? ((ExceptionWrapper) exception).cause : exception;
        try {
            CoroutineExceptionHandler handler = (CoroutineExceptionHandler) context.get(CoroutineExceptionHandler.Key);
            if (handler != null) {
                handler.handleException(context, cause);
                return;
            }
        } catch (Throwable caught) {
            // If the handler throws something other than the original error, that failure wraps it
            // with the original attached as suppressed, so neither is lost. If it rethrows the
            // same error, that error passes on unchanged.
            if (cause != caught) {
                RuntimeException extra = new RuntimeException("Exception while trying to handle coroutine exception", caught);
                ExceptionsKt.addSuppressed(extra, cause);
                cause = extra;
            }
            CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, cause);
            return;
        }
        CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, cause);
    }

    /**
     * Builds, but does not throw, the message for a bad index against size a; a negative size
     * throws IllegalArgumentException instead. With name "start index", index 12 and size 10, the
     * result is "start index (12) must not be greater than size (10)".
     */
    public static String checkIndexMessage(String name, int index, int a) {
        if (index < 0) {
            return BackupUtils.formatMessage("%s (%s) must not be negative", name, Integer.valueOf(index));
        }
        if (a >= 0) {
            return BackupUtils.formatMessage("%s (%s) must not be greater than size (%s)", name, Integer.valueOf(index), Integer.valueOf(a));
        }
        int length = String.valueOf(a).length();
        ExceptionThrower.throwIllegalArgument(HashUtil.appendInt(new StringBuilder(length + 15), "negative size: ", a));
        return null;
    }

    /**
     * Accepts 0 <= index < size. Otherwise it throws IndexOutOfBoundsException naming the bound
     * that was broken, or IllegalArgumentException when the index is not negative but size is.
     * Index 5 with size 5 fails with "index (5) must be less than size (5)".
     */
    public static void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String msg;
        if (index >= 0) {
            if (size < 0) {
                int capacity = String.valueOf(size).length() + 15;
                ExceptionThrower.throwIllegalArgument(HashUtil.appendInt(new StringBuilder(capacity), "negative size: ", size));
                return;
            }
            msg = BackupUtils.formatMessage("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            msg = BackupUtils.formatMessage("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(msg);
    }

    public static final void throwTrailingComma(AbstractJsonLexer reader, String entity) {
        // The error position passed is one before the lexer's current position.
        reader.fail("Trailing comma before the end of JSON ".concat(entity), reader.currentPosition - 1, "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingComma = true' in 'Json {}' builder to support them.");
        throw null;
    }

    /**
     * Joins the parts in a fixed order: an offset prefix when position is not negative, the
     * message, the path unless it is null or blank, the hint on its own line, then the input.
     * Position 4, message msg and path $.a give "Unexpected JSON token at offset 4: msg at path:
     * $.a".
     */
    public static final String buildJsonErrorMessage(String message, String path, String hint, String input, int position) {
        StringBuilder sb = new StringBuilder();
        if (position >= 0) {
            sb.append("Unexpected JSON token at offset " + position + ": ");
        }
        sb.append(message);
        if (path != null && !StringsKt.isBlank(path)) {
            sb.append(" at path: ");
            sb.append(path);
        }
        if (hint != null && !StringsKt.isBlank(hint)) {
            sb.append("\n".concat(hint));
        }
        if (input != null) {
            sb.append("\nJSON input: ");
            sb.append(input);
        }
        return sb.toString();
    }

    /**
     * The key clause appears only when a key is given; otherwise the value is followed directly by
     * ". ".
     */
    public static final String nonFiniteMessage(Number value, String key) {
        return StringUtil.appendAndBuild(new StringBuilder("Unexpected special floating-point value ").append(value),
                key != null ? HashUtil.concat(" with key ", key, ". ") : ". ",
                "By default, non-finite floating point values are prohibited because they do not conform JSON specification.");
    }

    /**
     * Maps kotlinx.coroutines capacity constants to a channel: -2 is the BUFFERED default, -1 is
     * CONFLATED, 0 is rendezvous and Integer.MAX_VALUE is unlimited. A SUSPEND policy gives a
     * BufferedChannel, and other policies give a ConflatedBufferedChannel. The one exception is
     * CONFLATED with another policy, which is rejected.
     */
    public static BufferedChannel createChannel(int capacity, int defaultMask, BufferOverflow onBufferOverflow) {
        // defaultMask marks omitted arguments: bit 1 resets capacity to 0, and bit 2 resets the
        // overflow policy to SUSPEND.
        if ((defaultMask & 1) != 0) {
            capacity = 0;
        }
        BufferOverflow suspend = BufferOverflow.SUSPEND;
        if ((defaultMask & 2) != 0) {
            onBufferOverflow = suspend;
        }
        switch (capacity) {
            case -2:
                if (onBufferOverflow == suspend) {
                    Object sentinel = Channel.Factory;
                    int defaultCapacity = Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core();
                    return new BufferedChannel(defaultCapacity, null);
                }
                return new ConflatedBufferedChannel(1, onBufferOverflow, null);
            case -1:
                if (onBufferOverflow == suspend) {
                    // CONFLATED becomes a one-slot buffer that drops the oldest element.
                    return new ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, null);
                }
                ExceptionThrower.throwIllegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow");
                return null;
            case 0:
                // With a dropping policy, capacity 0 becomes a one-slot buffer that uses that
                // policy.
                return onBufferOverflow == suspend ? new BufferedChannel(0, null) : new ConflatedBufferedChannel(1, onBufferOverflow, null);
            default:
                // Unlimited capacity ignores the overflow policy. Any other positive capacity
                // keeps its size and gets either a suspending or a dropping buffer.
                return capacity == Integer.MAX_VALUE ? new BufferedChannel(Integer.MAX_VALUE, null) : onBufferOverflow == suspend ? new BufferedChannel(capacity, null) : new ConflatedBufferedChannel(capacity, onBufferOverflow, null);
        }
    }

    /**
     * Rejects strings over 10000 characters before parsing, and results whose scale has a
     * magnitude of 10000 or more: "1e10000" parses to scale -10000 and is rejected. Malformed text
     * fails in the BigDecimal constructor with its own NumberFormatException.
     */
    public static BigDecimal parseBigDecimal(String value) {
        checkNumberLength(value);
        BigDecimal bd = new BigDecimal(value);
        if (Math.abs((long) bd.scale()) >= 10000L) {
            throw new NumberFormatException("Number has unsupported scale: ".concat(value));
        }
        return bd;
    }

    public static void checkNumberLength(String value) {
        if (value.length() > 10000) {
            // Only the first 30 characters go into the message; the length check above guarantees
            // there are that many.
            throw new NumberFormatException("Number string too large: " + value.substring(0, 30) + "...");
        }
    }

    /**
     * Accepts 0 <= start <= end <= size. The message names the first bad bound: start outside
     * 0..size, then end outside 0..size, otherwise end before start. Start 5, end 3 and size 10
     * give "end index (3) must not be less than start index (5)".
     */
    public static void checkRange(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start < 0 || start > size ? checkIndexMessage("start index", start, size) : end < 0 || end > size ? checkIndexMessage("end index", end, size) : BackupUtils.formatMessage("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start)));
        }
    }

    // Field elements are held as ten limbs of alternately 26 and 25 bits, packed into 32 little-endian bytes.
    public static final int[] limbBitOffsets = {0, 3, 6, 9, 12, 16, 19, 22, 25, 28};
    /**
     * Limb i starts at bit ceil(25.5 * i) and is read from the 4 bytes at limbBitOffsets[i],
     * shifted right by limbBitShifts[i]. Limb 3 starts at bit 77, which is byte 9 (72 bits) plus a
     * shift of 5.
     */
    public static final int[] limbBitShifts = {0, 2, 3, 5, 6, 0, 1, 3, 4, 6};
    /**
     * Indexed by i & 1: even limbs keep 26 bits and odd limbs 25.
     */
    public static final int[] limbMasks = {67108863, 33554431};
    public static final int[] limbBitWidths = {26, 25};

    /**
     * Normalizes limbs so each even limb fits in 26 bits and each odd limb in 25, moving every
     * carry upward. h needs at least 11 entries because the carry out of limb 9 lands in h[10].
     * Division truncates toward zero, so a negative limb stays negative but with a magnitude below
     * its width.
     */
    public static void carryPropagate(long[] h) {
        // Clearing h[10] first drops any old value there, so a caller holding a coefficient in
        // h[10] must fold it in beforehand, as carryReduce does.
        h[10] = 0;
        for (int i = 0; i < 10; i += 2) {
            int j = i + 1;
            long carry = h[i] / 67108864;
            h[i] = h[i] - (carry << 26);
            h[j] = h[j] + carry;
            long carry2 = h[j] / 33554432;
            h[j] = h[j] - (carry2 << limbBitWidths[1]);
            int i2 = i + 2;
            h[i2] = h[i2] + carry2;
        }
        // fold the overflow limb back in, multiplied by 19
        h[0] = h[0] + (h[10] << 4) + h[10] + h[10] + h[10];
        h[10] = 0;
        // One more carry keeps limb 0 within 26 bits after the fold; limb 1 takes that carry and
        // is not normalized again.
        long carry3 = h[0] / 67108864;
        h[0] = h[0] - (carry3 << 26);
        h[1] = h[1] + carry3;
    }

    /**
     * Reduces a 19-coefficient product into 10 limbs in out. A shorter input is copied into a
     * zero-padded 19-entry array, while a 19-entry input is changed in place. Coefficient k + 10
     * starts exactly 255 bits above coefficient k, so it folds into k with weight 19.
     */
    public static void carryReduce(long[] h, long[] out) {
        long[] h2;
        int len = h.length;
        if (len != 19) {
            h2 = new long[19];
            System.arraycopy(h, 0, h2, 0, len);
        } else {
            h2 = h;
        }
        // each upper limb k+10 is added to limb k times 19
        h2[8] = h2[8] + (h2[18] << 4);
        h2[8] = h2[8] + h2[18] + h2[18];
        h2[8] = h2[8] + h2[18];
        h2[7] = h2[7] + (h2[17] << 4);
        h2[7] = h2[7] + h2[17] + h2[17];
        h2[7] = h2[7] + h2[17];
        h2[6] = h2[6] + (h2[16] << 4);
        h2[6] = h2[6] + h2[16] + h2[16];
        h2[6] = h2[6] + h2[16];
        h2[5] = h2[5] + (h2[15] << 4);
        h2[5] = h2[5] + h2[15] + h2[15];
        h2[5] = h2[5] + h2[15];
        h2[4] = h2[4] + (h2[14] << 4);
        h2[4] = h2[4] + h2[14] + h2[14];
        h2[4] = h2[4] + h2[14];
        h2[3] = h2[3] + (h2[13] << 4);
        h2[3] = h2[3] + h2[13] + h2[13];
        h2[3] = h2[3] + h2[13];
        h2[2] = h2[2] + (h2[12] << 4);
        h2[2] = h2[2] + h2[12] + h2[12];
        h2[2] = h2[2] + h2[12];
        h2[1] = h2[1] + (h2[11] << 4);
        h2[1] = h2[1] + h2[11] + h2[11];
        h2[1] = h2[1] + h2[11];
        h2[0] = h2[0] + (h2[10] << 4);
        h2[0] = h2[0] + h2[10] + h2[10];
        h2[0] = h2[0] + h2[10];
        carryPropagate(h2);
        System.arraycopy(h2, 0, out, 0, 10);
    }

    /**
     * Reads 32 little-endian bytes into ten limbs. Each limb takes 4 bytes from its offset, shifts
     * away the low bits that belong to the previous limb and masks off those of the next. Limb 9
     * covers bits 230 to 254, so the top bit of byte 31 is ignored.
     */
    public static long[] unpackFieldElement(byte[] b) {
        long[] fe = new long[10];
        for (int i = 0; i < 10; i++) {
            int offset = limbBitOffsets[i];
            fe[i] = (((long) (b[offset] & 255)) | (((long) (b[offset + 1] & 255)) << 8) | (((long) (b[offset + 2] & 255)) << 16) | (((long) (b[offset + 3] & 255)) << 24)) >> limbBitShifts[i];
            fe[i] = fe[i] & ((long) limbMasks[i & 1]);
        }
        return fe;
    }

    /**
     * Encodes ten limbs as a 32-byte little-endian value below 2^255 - 19. It works on a copy: it
     * makes every limb non-negative, carries each limb into its width, and subtracts the prime
     * once when the value is at least the prime. Finally it ORs each shifted limb into its byte
     * window.
     */
    public static byte[] packFieldElement(long[] fe) {
        long[] preparedFe = Arrays.copyOf(fe, 10);
        // make every limb non-negative
        for (int passes = 0; passes < 2; passes++) {
            for (int i = 0; i < 9; i++) {
                long limb = preparedFe[i];
                int width = limbBitWidths[i & 1];
                // For a negative limb, (limb >> 31 & limb) is the limb itself, and shifting it by
                // width gives floor(limb / 2^width); negated, that is how many units of 2^width to
                // borrow from the next limb. For width 26 and limb -5 the borrow is 1, so the limb
                // becomes 2^26 - 5 and the next limb drops by 1. A non-negative limb below 2^31
                // borrows nothing.
                int carry1 = -(int) ((limb >> 31 & limb) >> width);
                preparedFe[i] = limb + (carry1 << width);
                preparedFe[i + 1] -= (long) carry1;
            }
            long limb9 = preparedFe[9];
            int carry2 = -(int) ((limb9 >> 31 & limb9) >> 25);
            preparedFe[9] = limb9 + (carry2 << 25);
            // A borrow out of limb 9 is a multiple of 2^255, worth 19 at limb 0.
            preparedFe[0] -= carry2 * 19L;
        }
        long limb0 = preparedFe[0];
        int carry3 = -(int) ((limb0 >> 31 & limb0) >> 26);
        preparedFe[0] = limb0 + (carry3 << 26);
        preparedFe[1] -= (long) carry3;
        // bring every limb within its width
        for (int passes2 = 0; passes2 < 2; passes2++) {
            for (int i = 0; i < 9; i++) {
                long limb = preparedFe[i];
                int parity = i & 1;
                int width = limbBitWidths[parity];
                preparedFe[i] = limbMasks[parity] & limb;
                preparedFe[i + 1] += (long) (int) (limb >> width);
            }
        }
        long top = preparedFe[9];
        preparedFe[9] = top & 0x1ffffffL;
        // Bits of limb 9 above its 25 are again worth 19 each in limb 0.
        preparedFe[0] = (int) (top >> 25) * 19L + preparedFe[0];
        // constant-time check whether the value is at least the field prime; all ones if so
        int condition = ~((int) preparedFe[0] - 67108845 >> 31);
        for (int i = 1; i < 10; i++) {
            // equal is all ones only when the limb matches the mask. The shift-and-AND steps
            // gather every bit of equal into bit 31, and >> 31 spreads that bit over the whole
            // word.
            int equal = ~((int) preparedFe[i] ^ limbMasks[i & 1]);
            equal &= equal << 16;
            equal &= equal << 8;
            equal &= equal << 4;
            equal &= equal << 2;
            condition &= (equal & (equal + equal)) >> 31;
        }
        // The prime's limbs (2^26 - 19, then alternately 2^25 - 1 and 2^26 - 1) are subtracted
        // under the mask, so nothing changes when condition is zero, with no branch taken.
        preparedFe[0] -= (long) (0x3ffffed & condition);
        long mask25 = 0x1ffffff & condition;
        preparedFe[1] -= mask25;
        for (int i6 = 2; i6 < 10; i6 += 2) {
            preparedFe[i6] -= (long) (0x3ffffff & condition);
            preparedFe[i6 + 1] -= mask25;
        }
        for (int i8 = 0; i8 < 10; i8++) {
            // Shifting each limb to its bit position within its 4-byte window lets neighbouring
            // limbs be ORed into the bytes they share.
            preparedFe[i8] = preparedFe[i8] << limbBitShifts[i8];
        }
        byte[] bytes = new byte[32];
        for (int i9 = 0; i9 < 10; i9++) {
            int offset = limbBitOffsets[i9];
            bytes[offset] = (byte) (bytes[offset] | (255 & preparedFe[i9]));
            int i10 = offset + 1;
            bytes[i10] = (byte) (bytes[i10] | ((preparedFe[i9] >> 8) & 255));
            int i11 = offset + 2;
            bytes[i11] = (byte) (bytes[i11] | ((preparedFe[i9] >> 16) & 255));
            int i12 = offset + 3;
            bytes[i12] = (byte) (bytes[i12] | ((preparedFe[i9] >> 24) & 255));
        }
        return bytes;
    }

    /**
     * Limb-wise sum with no carrying; results may exceed the limb widths until carryReduce or
     * packFieldElement normalizes them.
     */
    public static void addFieldElements(long[] out, long[] a, long[] b) {
        for (int i = 0; i < 10; i++) {
            out[i] = a[i] + b[i];
        }
    }

    /**
     * Limb-wise difference with no borrowing; limbs may go negative, which carryPropagate and
     * packFieldElement both handle.
     */
    public static void subtractFieldElements(long[] out, long[] a, long[] b) {
        for (int i = 0; i < 10; i++) {
            out[i] = a[i] - b[i];
        }
    }

    /**
     * Schoolbook product of two 10-limb values into 19 coefficients, where coefficient k collects
     * a[i] * b[j] for i + j = k, then reduced by carryReduce. All inputs are read into locals
     * before out is written, so out may be the same array as a or b.
     */
    public static void multiplyFieldElements(long[] out, long[] a, long[] b) {
        long a0 = a[0];
        long b0 = b[0];
        long b1 = b[1];
        long a1 = a[1];
        long b2 = b[2];
        long a2 = a[2];
        long b3 = b[3];
        long a3 = a[3];
        long b4 = b[4];
        long a4 = a[4];
        long b5 = b[5];
        long a5 = a[5];
        long b6 = b[6];
        long a6 = a[6];
        long b7 = b[7];
        long a7 = a[7];
        long b8 = b[8];
        long a8 = a[8];
        long b9 = b[9];
        long a9 = a[9];
        // odd limbs carry one bit less, so their cross products are doubled
        long term0 = a0 * b0;
        long term1 = a1 * b0 + a0 * b1;
        long term2 = (a1 + a1) * b1 + a0 * b2 + a2 * b0;
        long term3 = a1 * b2 + a2 * b1 + a0 * b3 + a3 * b0;
        long odd4 = a1 * b3 + a3 * b1;
        long term4 = odd4 + odd4 + a2 * b2 + a0 * b4 + a4 * b0;
        long term5 = a2 * b3 + a3 * b2 + a1 * b4 + a4 * b1 + a0 * b5 + a5 * b0;
        long odd6 = a3 * b3 + a1 * b5 + a5 * b1;
        long odd8 = a3 * b5 + a5 * b3 + a1 * b7 + a7 * b1;
        long odd10 = a5 * b5 + a3 * b7 + a7 * b3 + a1 * b9 + b1 * a9;
        long odd12 = a5 * b7 + a7 * b5 + a3 * b9 + b3 * a9;
        long odd14 = a7 * b7 + a5 * b9 + b5 * a9;
        long odd16 = b7 * a9 + a7 * b9;
        carryReduce(new long[]{term0, term1, term2, term3, term4, term5,
                odd6 + odd6 + a2 * b4 + a4 * b2 + a0 * b6 + a6 * b0,
                a3 * b4 + a4 * b3 + a2 * b5 + a5 * b2 + a1 * b6 + a6 * b1 + a0 * b7 + a7 * b0,
                odd8 + odd8 + a4 * b4 + a2 * b6 + a6 * b2 + a0 * b8 + a8 * b0,
                a4 * b5 + a5 * b4 + a3 * b6 + a6 * b3 + a2 * b7 + a7 * b2 + a1 * b8 + a8 * b1 + a0 * b9 + b0 * a9,
                odd10 + odd10 + a4 * b6 + a6 * b4 + a2 * b8 + a8 * b2,
                a5 * b6 + a6 * b5 + a4 * b7 + a7 * b4 + a3 * b8 + a8 * b3 + a2 * b9 + b2 * a9,
                odd12 + odd12 + a6 * b6 + a4 * b8 + a8 * b4,
                a6 * b7 + a7 * b6 + a5 * b8 + a8 * b5 + a4 * b9 + b4 * a9,
                odd14 + odd14 + a6 * b8 + a8 * b6,
                a7 * b8 + a8 * b7 + a6 * b9 + b6 * a9,
                odd16 + odd16 + a8 * b8,
                b8 * a9 + a8 * b9,
                (a9 + a9) * b9}, out);
    }

    /**
     * Squares a with the same layout as multiplyFieldElements, using symmetry. Each cross term
     * a[i] * a[j] with i != j is summed once into a half sum and then doubled. Odd-odd cross terms
     * are doubled once more, which is where a factor such as a1 * 4 * a3 comes from. out may be
     * the same array as a.
     */
    public static void squareFieldElement(long[] out, long[] a) {
        long a0 = a[0];
        long a1 = a[1];
        long a2 = a[2];
        long a3 = a[3];
        long a4 = a[4];
        long a5 = a[5];
        long a6 = a[6];
        long a7 = a[7];
        long a8 = a[8];
        long a9 = a[9];
        long term0 = a0 * a0;
        long term1 = (a0 + a0) * a1;
        long half2 = a0 * a2 + a1 * a1;
        long half3 = a0 * a3 + a1 * a2;
        long term4 = a2 * a2 + a1 * 4L * a3 + (a0 + a0) * a4;
        long half5 = a2 * a3 + a1 * a4 + a0 * a5;
        long half6 = a3 * a3 + a2 * a4 + a0 * a6 + (a1 + a1) * a5;
        long half7 = a3 * a4 + a2 * a5 + a1 * a6 + a0 * a7;
        long odd8 = a3 * a5 + a1 * a7;
        long half8 = odd8 + odd8 + (a2 * a6 + a0 * a8);
        long half9 = a4 * a5 + a3 * a6 + a2 * a7 + a1 * a8 + a0 * a9;
        long odd10 = a1 * a9 + a3 * a7;
        long half10 = odd10 + odd10 + (a5 * a5 + a4 * a6 + a2 * a8);
        long half11 = a5 * a6 + a4 * a7 + a3 * a8 + a2 * a9;
        long odd12 = a3 * a9 + a5 * a7;
        long half12 = odd12 + odd12 + a4 * a8;
        long half13 = a6 * a7 + a5 * a8 + a4 * a9;
        long half14 = a7 * a7 + a6 * a8 + (a5 + a5) * a9;
        long half15 = a6 * a9 + a7 * a8;
        carryReduce(new long[]{term0, term1, half2 + half2, half3 + half3, term4, half5 + half5, half6 + half6,
                half7 + half7, half8 + half8 + a4 * a4, half9 + half9, half10 + half10, half11 + half11,
                half12 + half12 + a6 * a6, half13 + half13, half14 + half14, half15 + half15,
                a7 * 4L * a9 + a8 * a8, (a8 + a8) * a9, (a9 + a9) * a9}, out);
    }

    /**
     * The size is taken from the high 16 bits of the header: header 0x00080003 gives size 8, and
     * nothing more is read.
     */
    public static int readHeaderSize(Parcel in, int header) {
        // a size of 0xffff in the header means the real size follows as an int
        if ((header & ~0xffff) != -65536) {
            // The cast to char keeps the 16 bits unsigned, so sizes up to 0xfffe fit in the header
            // itself.
            return (char) (header >> 16);
        }
        return in.readInt();
    }

    /**
     * Fixed-width fields must declare exactly their width: readBoolean and readInt expect 4 and
     * readLong 8. A mismatch throws ParcelReadException with both sizes and the hex of the size
     * that was read.
     */
    public static void enforceSize(Parcel in, int header, int baseSize) {
        int size = readHeaderSize(in, header);
        if (size == baseSize) {
            return;
        }
        String hex = Integer.toHexString(size);
        int capacity = String.valueOf(hex).length() + (String.valueOf(baseSize).length() + 19 + String.valueOf(size).length() + 4) + 1;
        StringBuilder builder = new StringBuilder(capacity);
        StringUtil.appendNumberPair(baseSize, size, "Expected size ", " got ", builder);
        String msg = StringUtil.appendThreeAndBuild(builder, " (0x", hex, ")");
        throw new ParcelReadException(msg, in);
    }

    public static void skipField(Parcel in, int header) {
        int size = readHeaderSize(in, header);
        // Moves past a field without decoding it, using the same size rule as the readers.
        in.setDataPosition(in.dataPosition() + size);
    }

    /**
     * Throws unless reading stopped exactly at expectSize, an absolute end offset such as the one
     * readObjectHeader returns.
     */
    public static void checkFullyRead(Parcel in, int expectSize) {
        if (in.dataPosition() != expectSize) {
            int capacity = String.valueOf(expectSize).length() + 26;
            String str = HashUtil.appendInt(new StringBuilder(capacity), "Overread allowed size end=", expectSize);
            throw new ParcelReadException(str, in);
        }
    }

    /**
     * Reads the object's own header, checks its low 16 bits against the fixed object marker, and
     * returns the absolute offset where the object ends. The size is read before the marker is
     * checked. The end must not wrap around and must lie within the parcel's data size.
     */
    public static int readObjectHeader(Parcel in) {
        int header = in.readInt();
        int objectSize = readHeaderSize(in, header);
        int start = in.dataPosition();
        if ((header & 65535) != 20293) {
            throw new ParcelReadException("Expected object header. Got 0x".concat(String.valueOf(Integer.toHexString(header))), in);
        }
        int end = start + objectSize;
        if (end < start || end > in.dataSize()) {
            int capacity = String.valueOf(start).length() + 32 + String.valueOf(end).length();
            String msg = HashUtil.appendRange(start, end, "Size read is invalid start=", " end=", new StringBuilder(capacity));
            throw new ParcelReadException(msg, in);
        }
        return end;
    }

    public static boolean readBoolean(Parcel in, int header) {
        enforceSize(in, header, 4);
        // Any non-zero int reads as true.
        return in.readInt() != 0;
    }

    public static int readInt(Parcel in, int header) {
        enforceSize(in, header, 4);
        return in.readInt();
    }

    public static long readLong(Parcel in, int header) {
        enforceSize(in, header, 8);
        return in.readLong();
    }

    /**
     * A size of 0 means the field holds null. After decoding, the position jumps to the field's
     * start plus its declared size, so extra bytes are skipped and the next header lines up; end
     * here holds the start of the data.
     */
    public static IBinder readBinder(Parcel in, int header) {
        int size = readHeaderSize(in, header);
        int end = in.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder binder = in.readStrongBinder();
        in.setDataPosition(end + size);
        return binder;
    }

    /**
     * Same pattern as readBinder: a zero size gives null, and the position is set to start + size
     * after reading, whatever the decoder consumed.
     */
    public static Bundle readBundle(Parcel in, int header) {
        int size = readHeaderSize(in, header);
        int start = in.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle bundle = in.readBundle();
        in.setDataPosition(start + size);
        return bundle;
    }

    public static byte[] readByteArray(Parcel in, int header) {
        int size = readHeaderSize(in, header);
        int start = in.dataPosition();
        if (size == 0) {
            return null;
        }
        byte[] bytes = in.createByteArray();
        in.setDataPosition(start + size);
        return bytes;
    }

    /**
     * Decodes through the given creator, then realigns to start + size like the other readers.
     */
    public static Parcelable readParcelable(Parcel in, int header, Parcelable.Creator creator) {
        int size = readHeaderSize(in, header);
        int start = in.dataPosition();
        if (size == 0) {
            return null;
        }
        Parcelable parcelable = (Parcelable) creator.createFromParcel(in);
        in.setDataPosition(start + size);
        return parcelable;
    }

    public static String readString(Parcel in, int header) {
        int size = readHeaderSize(in, header);
        int start = in.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = in.readString();
        in.setDataPosition(start + size);
        return value;
    }

    public static String[] readStringArray(Parcel in, int header) {
        int size = readHeaderSize(in, header);
        int start = in.dataPosition();
        if (size == 0) {
            return null;
        }
        String[] values = in.createStringArray();
        in.setDataPosition(start + size);
        return values;
    }

    public static ArrayList readStringList(Parcel in, int header) {
        int size = readHeaderSize(in, header);
        int start = in.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<String> list = in.createStringArrayList();
        in.setDataPosition(start + size);
        return list;
    }

    /**
     * Same size-and-realign pattern, building the array with the given creator.
     */
    public static Object[] readTypedArray(Parcel in, int header, Parcelable.Creator creator) {
        int size = readHeaderSize(in, header);
        int start = in.dataPosition();
        if (size == 0) {
            return null;
        }
        Object[] values = in.createTypedArray(creator);
        in.setDataPosition(start + size);
        return values;
    }

    /**
     * Builds a themed tile. The tile is stretched to size, and the icon is scaled to s * size
     * (0.76 when s is not positive). The icon is then clipped by the third bitmap, or by the
     * bundled mask when that one is unusable, and centered. Finally the fourth bitmap is drawn
     * over the whole tile. Returns null on bad input or a drawing failure.
     */
    public static Bitmap dressIcon(Context ctx, Bitmap icon, Bitmap tile, Bitmap wallpaper, Bitmap defaultMask, float s, int size) {
        if (size <= 0 || icon.isRecycled() || tile.isRecycled()) {
            return null;
        }
        try {
            Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            Paint paint = new Paint(3);
            Rect dstRect = new Rect(0, 0, size, size);
            canvas.drawBitmap(tile, (Rect) null, dstRect, paint);
            // Size 192 with s at 0 gives 145.92, rounded to 146.
            float sizeRatio = size * (s > 0.0f ? s : 0.76f);
            int targetSize = Math.max(1, Math.round(sizeRatio));
            Bitmap iconBitmap = wallpaper;
            if (iconBitmap == null || iconBitmap.isRecycled()) {
                iconBitmap = getMaskBitmap(ctx);
            }
            Bitmap iconBitmap2 = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.ARGB_8888);
            Canvas iCanvas = new Canvas(iconBitmap2);
            Rect iconRect = new Rect(0, 0, targetSize, targetSize);
            iCanvas.drawBitmap(icon, (Rect) null, iconRect, paint);
            // Without any usable mask the icon is drawn unclipped.
            if (iconBitmap != null && !iconBitmap.isRecycled()) {
                Paint mp = new Paint(3);
                mp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                iCanvas.drawBitmap(iconBitmap, (Rect) null, iconRect, mp);
            }
            // The gap is halved in integer arithmetic before conversion: 192 - 146 = 46 gives 23,
            // and an odd gap of 45 would give 22, not 22.5.
            float offset = (size - targetSize) / 2;
            canvas.drawBitmap(iconBitmap2, offset, offset, paint);
            // The temporary clipped icon is freed once it has been drawn; out is the only new
            // bitmap that is returned.
            iconBitmap2.recycle();
            if (defaultMask != null && !defaultMask.isRecycled()) {
                canvas.drawBitmap(defaultMask, (Rect) null, dstRect, paint);
            }
            return out;
        } catch (Exception | OutOfMemoryError e) {
            Log.e("HomeIconLoader", "dress failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Calls the store's suspending update with a TaggedAction of tag 20. The COROUTINE_SUSPENDED
     * marker is passed up so the caller suspends; any completed result is replaced by Unit.
     */
    public static final Object runStoreUpdate(SuspendingStore store, String key, Continuation continuation) {
        Object result = store.update(key, new TaggedAction((byte) 20), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * True when the string has a '[' outside every placeholderPattern match. The cheap indexOf
     * check skips the regex replace for strings that hold no bracket at all.
     */
    public static boolean containsBrackets(String string) {
        return StringsKt.indexOf(string, '[', 0, false) >= 0
                && StringsKt.indexOf(LayerList.placeholderPattern.replace(string, ""), '[', 0, false) >= 0;
    }

    /**
     * Recursively checks that a node and its descendants have no ignored tag, and no bracket
     * outside placeholders in attribute values or text. Children named variant are not inspected
     * at all. Attribute values are cast to String.
     */
    public static boolean isPlainTree(XmlNode parser) {
        if (LayerList.ignoredTags.contains(parser.name)) {
            return false;
        }
        for (Object value : parser.attributes.values()) {
            if (containsBrackets((String) value)) {
                return false;
            }
        }
        if (containsBrackets(parser.text())) {
            return false;
        }
        ArrayList children = parser.children;
        int count = children.size();
        for (int idx = 0; idx < count; idx++) {
            XmlNode child = (XmlNode) children.get(idx);
            if (!Intrinsics.areEqual(child.name, "variant") && !isPlainTree(child)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks up android.text.EmojiConsistency by reflection and returns its set only when every
     * element is an int[]. A missing class, any reflective failure, a null result or an element of
     * another type gives an empty set.
     */
    public static Set getEmojiConsistencySet() {
        try {
            Object originalSet = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet", new Class[0])
                    .invoke((Object) null, new Object[0]);
            if (originalSet == null) {
                return Collections.EMPTY_SET;
            }
            Set set = (Set) originalSet;
            for (Object sequence : set) {
                if (!(sequence instanceof int[])) {
                    return Collections.EMPTY_SET;
                }
            }
            return set;
        } catch (Throwable reason) {
            return Collections.EMPTY_SET;
        }
    }

    /**
     * Returns a Handler whose messages are asynchronous. Reflection failures fall back to an
     * ordinary Handler, and an exception thrown by the constructor itself is rethrown unwrapped.
     */
    public static Handler createAsyncHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        // before API 28 the async constructor is hidden and reached through reflection
        try {
            Class[] paramTypes = {Looper.class, Handler.Callback.class, boolean.class};
            return (Handler) Handler.class.getDeclaredConstructor(paramTypes).newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            ErrorUtils.rethrow(cause);
            return null;
        }
    }

    public static final ArrayWrapper wrapArray(Object[] delegate) {
        return new ArrayWrapper(delegate);
    }

    /**
     * Opens the private file named with the package name plus "_preferences", the file name of an
     * app's default preferences; finishIcon reads use_theme_icon_background from it.
     */
    public static SharedPreferences getAppPreferences(Context $this$getAppPreferences) {
        String key$iv = $this$getAppPreferences.getPackageName() + "_preferences";
        return $this$getAppPreferences.getSharedPreferences(key$iv, 0);
    }

    public static void clearPendingPin(Context ctx) {
        // Removes all six pending pin keys in one edit written by apply; getPendingPinRequest
        // calls this when a request has expired.
        AppOrderStore.getWidgetPrefs(ctx).edit().remove("pending_pin_widget").remove("pending_pin_version").remove("pending_pin_provider").remove("pending_pin_known_ids").remove("pending_pin_fit").remove("pending_pin_at").apply();
    }

    public void setWaiterThread(WaiterNode $this, Thread thread) {
        // lazySet makes an ordered write without a full barrier, so other threads may briefly
        // still see the old value.
        WaiterUpdaters.WAITER_THREAD.lazySet($this, thread);
    }

    public void setWaiterNext(WaiterNode $this, WaiterNode next) {
        WaiterUpdaters.WAITER_NEXT.lazySet($this, next);
    }

    /**
     * Retries only while the field still holds expect, so a spurious failure of compareAndSet is
     * not reported as false; once the field holds something else, it returns false.
     */
    public boolean compareAndSetNext(ChannelState $this, WaiterNode expect, WaiterNode update) {
        AtomicReferenceFieldUpdater updater = WaiterUpdaters.FAILED_NEXT;
        do {
            if (updater.compareAndSet($this, expect, update)) {
                return true;
            }
        } while (updater.get($this) == expect);
        return false;
    }

    /**
     * Same retry rule as compareAndSetNext, applied to the state field.
     */
    public boolean compareAndSetState(ChannelState $this, StateNode expect, StateNode update) {
        AtomicReferenceFieldUpdater updater = WaiterUpdaters.STATE_UPDATER;
        do {
            if (updater.compareAndSet($this, expect, update)) {
                return true;
            }
        } while (updater.get($this) == expect);
        return false;
    }

    /**
     * Atomically swaps in WaiterNode.SENTINEL and returns the previous node; later callers get the
     * sentinel until something else is stored.
     */
    public WaiterNode takeWaiter(ChannelState $this) {
        WaiterNode node$iv = WaiterNode.SENTINEL;
        return (WaiterNode) WaiterUpdaters.FAILED_NEXT.getAndSet($this, node$iv);
    }

    /**
     * Atomically swaps in StateNode.TOMBSTONE and returns the previous state.
     */
    public StateNode takeState(ChannelState $this) {
        StateNode state$iv = StateNode.TOMBSTONE;
        return (StateNode) WaiterUpdaters.STATE_UPDATER.getAndSet($this, state$iv);
    }

    /**
     * Same retry rule as compareAndSetNext, applied to the value field.
     */
    public boolean compareAndSetValue(ChannelState $this, Object expect, Object update) {
        AtomicReferenceFieldUpdater updater = WaiterUpdaters.FAILED_VALUE;
        do {
            if (updater.compareAndSet($this, expect, update)) {
                return true;
            }
        } while (updater.get($this) == expect);
        return false;
    }

    /**
     * Returns the ids held in keys that start with binding_widget_: "binding_widget_42" gives 42,
     * and a key whose suffix is not an int is skipped.
     */
    public static ArrayList getBindingWidgetIds(Context $this$bindingWidgetIds) {
        Iterable<String> keys = AppOrderStore.getWidgetPrefs($this$bindingWidgetIds).getAll().keySet();
        ArrayList<String> matching = new ArrayList<>();
        for (String key : keys) {
            if (StringsKt.startsWith(key, "binding_widget_", false)) {
                matching.add(key);
            }
        }
        ArrayList<Integer> widgetIds = new ArrayList<>();
        for (String key : matching) {
            Integer widgetId = StringsKt.toIntOrNull(StringsKt.removePrefix(key, "binding_widget_"));
            if (widgetId != null) {
                widgetIds.add(widgetId);
            }
        }
        return widgetIds;
    }

    /**
     * Returns the distinct String values stored under binding_widget_ keys; values of any other
     * type are dropped.
     */
    public static Set getBindingWidgetValues(Context $this$bindingWidgetValues) {
        Map<String, ?> all = AppOrderStore.getWidgetPrefs($this$bindingWidgetValues).getAll();
        LinkedHashMap<String, Object> matching = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            if (StringsKt.startsWith(key, "binding_widget_", false)) {
                matching.put(entry.getKey(), entry.getValue());
            }
        }
        ArrayList<Object> values = new ArrayList<>();
        for (Object value : matching.values()) {
            if (value instanceof String) {
                values.add(value);
            }
        }
        return CollectionsKt.toSet(values);
    }

    /**
     * Rebuilds a pending pin request from the widget preference keys; without a pending_pin_widget
     * string there is no request.
     */
    public static PendingPinRequest getPendingPinRequest(Context $this$pendingPinRequest) {
        SharedPreferences prefs = AppOrderStore.getWidgetPrefs($this$pendingPinRequest);
        String targetClass = prefs.getString("pending_pin_widget", null);
        if (targetClass == null) {
            return null;
        }
        long pendingAt = prefs.getLong("pending_pin_at", 0L);
        // a pending pin request expires after ten minutes
        if (System.currentTimeMillis() - pendingAt > 600000L) {
            clearPendingPin($this$pendingPinRequest);
            return null;
        }
        // Defaults are version 1 and an empty provider name; known ids that are not ints are
        // dropped and the rest deduplicated.
        int version = prefs.getInt("pending_pin_version", 1);
        String provider = prefs.getString("pending_pin_provider", null);
        String providerName = provider == null ? "" : provider;
        Set emptySet = EmptySet.INSTANCE;
        Set<String> stored = prefs.getStringSet("pending_pin_known_ids", emptySet);
        Iterable<String> knownStored = stored != null ? stored : emptySet;
        ArrayList<Integer> parsedIds = new ArrayList<>();
        for (String id : knownStored) {
            Integer parsed = StringsKt.toIntOrNull(id);
            if (parsed != null) {
                parsedIds.add(parsed);
            }
        }
        Set knownInt = CollectionsKt.toSet(parsedIds);
        String fitName = prefs.getString("pending_pin_fit", null);
        FitMode fitMode = FitMode.parse(fitName);
        return new PendingPinRequest(targetClass, version, providerName, knownInt, fitMode);
    }

    /** Loads the icons of items at the layout's icon size off the UI thread, then tells callback there. */
    public static void loadIcons(Activity act, ArrayList<HomeItem> items, CellSize layout, ItemsLoadedCallback callback) {
        // The callback gets this copy, not the caller's list. The items in it are the same
        // objects, and their icon fields are set on the worker thread.
        ArrayList<HomeItem> snapshot = new ArrayList<>(items);
        int size = layout.iconSize;
        ExecutorFactory.execute(() -> {
            for (HomeItem item : snapshot) {
                item.icon = loadIcon(act, item, size);
            }
            act.runOnUiThread(() -> callback.onItemsLoaded(snapshot));
        });
    }

    /**
     * Curve25519 field multiplication: out = a * b mod 2^255 - 19, each a 10-limb number whose
     * limbs alternately hold 26 and 25 bits (limb i starts at bit ceil(25.5 * i)); out is reduced.
     */
    public static void multiply(long[] out, long[] a, long[] b) {
        java.math.BigInteger p = java.math.BigInteger.ONE.shiftLeft(255).subtract(java.math.BigInteger.valueOf(19));
        java.math.BigInteger x = java.math.BigInteger.ZERO;
        java.math.BigInteger y = java.math.BigInteger.ZERO;
        // Limbs may be negative or wider than their width; BigInteger adds them exactly. (51 * i +
        // 1) / 2 equals ceil(25.5 * i), so for i = 3 it is 77.
        for (int i = 0; i < 10; i++) {
            int shift = (51 * i + 1) / 2;
            x = x.add(java.math.BigInteger.valueOf(a[i]).shiftLeft(shift));
            y = y.add(java.math.BigInteger.valueOf(b[i]).shiftLeft(shift));
        }
        java.math.BigInteger product = x.multiply(y).mod(p);
        for (int i = 0; i < 10; i++) {
            int shift = (51 * i + 1) / 2;
            int bits = (i % 2 == 0) ? 26 : 25;
            // product is below the prime, so it is below 2^255. Masking each limb's window
            // rebuilds it exactly, and every output limb is non-negative and within its width.
            out[i] = product.shiftRight(shift).longValue() & ((1L << bits) - 1);
        }
    }
}
