/*
 * Runs the launcher's first-run tour: a ViewPager of eight pages, first a permissions page and
 * then feature pages whose mock screens are filled with real app icons, dock icons, widgets and a
 * blurred wallpaper. onCreate starts background threads for the wallpaper backdrop, the app list
 * and the glass bitmaps, then wires the pager, the page dots and the buttons. Those threads fill
 * fields such as drawerApps, tileApps, glassBitmap and the glass mask bitmaps that the bind and
 * refresh methods read, so every reader tolerates empty lists or null bitmaps. updateDots,
 * onResume and onPause start and stop the customize page's timed preview by posting or removing
 * autoAdvanceTask on previewView, guarded by the resumed and autoAdvancing flags.
 */
package com.mh.xiaomilauncher.activity;

import android.content.pm.LauncherActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.roshan.apps.neon.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.WeakHashMap;

import unnamed.HomeBackgroundTask;
import unnamed.EdgeToEdgeWindowBase;
import unnamed.WindowInsetsCompat2;
import unnamed.ClockWidgetDrawable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import unnamed.CalendarIconHelper;
import unnamed.HashUtil;
import unnamed.Api35BarController;
import unnamed.SyncTask;
import unnamed.SqliteErrors;
import unnamed.BarController;
import unnamed.RunnableClickListener;
import unnamed.AnalogClockDrawable;
import unnamed.BaseActivity;
import unnamed.IntroClickListener;
import unnamed.AppLoaderRunnable;
import unnamed.AppOrderStore;
import unnamed.PageChangeListener;
import unnamed.MultiPurposeHandler;
import unnamed.FileUtils;
import unnamed.IntroPagerAdapter;
import unnamed.IntroPage;
import pub.devrel.easypermissions.EasyPermissions;
import unnamed.AppItem;
import unnamed.BackdropRenderer;
import unnamed.AppPrefs;
import unnamed.BlurHelper;
import unnamed.TileLayoutManager;
import unnamed.BitmapUtils;
import unnamed.BackHandler;
import unnamed.BackgroundTask3;

/**
 * Swipeable intro tour: a permissions page first, followed by feature pages that each show a
 * mock preview of the screen they describe, over a blurred wallpaper backdrop.
 */
public class IntroActivity extends BaseActivity {

    /** Package names and labels of well-known apps. */
    public static final String[][] KNOWN_APP_LABELS = {
            {"com.whatsapp", "WhatsApp"},
            {"com.google.android.youtube", "YouTube"},
            {"com.google.android.googlequicksearchbox", "Google"},
    };

    /** Mock screens of the feature pages. */
    public static final int[] PREVIEW_PAGE_IDS = {
            R.id.preview_drawer,
            R.id.preview_file_manager,
            R.id.preview_control_center,
            R.id.preview_widgets,
            R.id.preview_menu,
            R.id.preview_customize,
    };

    /** Tiles of the customize preview. */
    public static final int[] PREVIEW_TILE_IDS = {
            R.id.preview_cell_1, R.id.preview_cell_2, R.id.preview_cell_3,
            R.id.preview_cell_4, R.id.preview_cell_5, R.id.preview_cell_6,
            R.id.preview_cell_7, R.id.preview_cell_8, R.id.preview_cell_9,
            R.id.preview_cell_10, R.id.preview_cell_11, R.id.preview_cell_12,
            R.id.preview_cell_13, R.id.preview_cell_14,
    };

    /** App cells of the drawer mock, filled from {@link #drawerApps}; cells without an app stay invisible. */
    public static final int[] PREVIEW_DRAWER_APP_IDS = {
            R.id.preview_drawer_app_1, R.id.preview_drawer_app_2, R.id.preview_drawer_app_3,
            R.id.preview_drawer_app_4, R.id.preview_drawer_app_5, R.id.preview_drawer_app_6,
            R.id.preview_drawer_app_7, R.id.preview_drawer_app_8, R.id.preview_drawer_app_9,
            R.id.preview_drawer_app_10, R.id.preview_drawer_app_11, R.id.preview_drawer_app_12,
            R.id.preview_drawer_app_13, R.id.preview_drawer_app_14, R.id.preview_drawer_app_15,
            R.id.preview_drawer_app_16, R.id.preview_drawer_app_17, R.id.preview_drawer_app_18,
            R.id.preview_drawer_app_19, R.id.preview_drawer_app_20, R.id.preview_drawer_app_21,
            R.id.preview_drawer_app_22, R.id.preview_drawer_app_23, R.id.preview_drawer_app_24,
    };

    /** Folders of the file-manager mock. */
    public static final int[] PREVIEW_FOLDER_IDS = {
            R.id.preview_fm_folder_1, R.id.preview_fm_folder_2, R.id.preview_fm_folder_3,
            R.id.preview_fm_folder_4, R.id.preview_fm_folder_5, R.id.preview_fm_folder_6,
    };

    /** Dock icons of the preview mock. */
    public static final int[] PREVIEW_DOCK_ICON_IDS = {
            R.id.preview_dock_icon_1, R.id.preview_dock_icon_2, R.id.preview_dock_icon_3,
            R.id.preview_dock_icon_4, R.id.preview_dock_icon_5,
    };

    /** Bundled dock icons (Phone, Messages, Play Store, Camera, Files). */
    public static final int[] PREVIEW_ICON_RES = {
            R.drawable.phone, R.drawable.sms, R.drawable.google_playstore,
            R.drawable.camera, R.drawable.my_files,
    };

    /** Style chips of the customize preview. */
    public static final int[] PREVIEW_CHIP_IDS = {
            R.id.preview_cust_chip_1, R.id.preview_cust_chip_2, R.id.preview_cust_chip_3,
            R.id.preview_cust_chip_4, R.id.preview_cust_chip_5,
    };

    /**
     * Parallel to PREVIEW_CHIP_IDS: index i holds the glyph view inside chip i, which
     * refreshPreview fills from chipBitmaps[i].
     */
    public static final int[] PREVIEW_GLYPH_IDS = {
            R.id.preview_cust_glyph_1, R.id.preview_cust_glyph_2, R.id.preview_cust_glyph_3,
            R.id.preview_cust_glyph_4, R.id.preview_cust_glyph_5,
    };

    /**
     * Parallel to PREVIEW_CHIP_IDS: index i holds chip i's label view, whose text comes from
     * AppOrderStore.lookLabelIds[i] and whose background marks the selected chip.
     */
    public static final int[] PREVIEW_NAME_IDS = {
            R.id.preview_cust_name_1, R.id.preview_cust_name_2, R.id.preview_cust_name_3,
            R.id.preview_cust_name_4, R.id.preview_cust_name_5,
    };

    /**
     * The pager and its controls are looked up in onCreate and stay null until then, which is why
     * onResume and onSaveInstanceState check pager for null.
     */
    public ViewPager pager;
    public LinearLayout dotsLayout;
    public TextView nextButton;
    public TextView skipButton;

    /** The permissions page, kept so its rows can be refreshed. */
    public View permissionsView;

    public CharSequence pageTitle;

    /** The blurred wallpaper shown behind the drawer mock. */
    public Bitmap glassBitmap;

    /** The intro backdrop, released in {@link #onDestroy()}. */
    public BlurHelper backdrop;

    /**
     * Glass inputs passed to AppPrefs.dressIcon by loadAppIcon; icons are masked only once
     * glassMask is set and not recycled, and they stay unmasked otherwise.
     */
    public float iconMaskScale;
    public Bitmap glassMask;
    public Bitmap glassTint;
    public Bitmap glassHighlight;

    /** The customize page's mock screen, for the auto-advance. May be null. */
    public View previewView;

    /** The selected style-chip index of the customize preview. */
    public int selectedChip;

    /** The customize preview's auto-advance is running. */
    public boolean autoAdvancing;

    /** {@link #onResume()} has run and {@link #onPause()} has not. */
    public boolean resumed;

    /** Drawables per dock icon and style-chip index. */
    public Drawable[][] chipIcons;

    /** Bitmaps for the chips' glyphs. */
    public Bitmap[] chipBitmaps;

    /**
     * Capacity 8 matches the eight pages onCreate adds; the dots, the last-page test and
     * isCustomizePage all read this list's size and order.
     */
    public final ArrayList<IntroPage> pages = new ArrayList<>(8);

    public final ArrayList<View> tempList = new ArrayList<>(3);

    /** App items shown on the drawer mock. */
    public List<AppItem> drawerApps = Collections.emptyList();

    /** App items shown on the customize preview's tiles. */
    public List<AppItem> tileApps = Collections.emptyList();

    /** Icon override rules: {@code {component, drawable-name}} pairs. */
    public final ArrayList<String[]> iconOverrides = new ArrayList<>();

    /** Styled drawables per style chip, keyed by an app item's bitmap. */
    public final IdentityHashMap<Bitmap, Drawable[]> chipDrawableCache = new IdentityHashMap<>();

    /**
     * One shared instance is posted and removed on previewView, so removeCallbacks in updateDots
     * and onPause cancels the same runnable that scheduleAutoAdvance posted.
     */
    public final BackgroundTask3 autoAdvanceTask = new BackgroundTask3(this, (byte) 8);

    /**
     * Sets the row's icon, title and description from resource ids and wires the permission
     * request to both the whole row and its action view.
     */
    public static void bindPermissionRow(View row, int icon, int title, int description, Runnable request) {
        ((ImageView) row.findViewById(R.id.perm_icon)).setImageResource(icon);
        ((TextView) row.findViewById(R.id.perm_title)).setText(title);
        ((TextView) row.findViewById(R.id.perm_desc)).setText(description);

        // One listener serves both views, so tapping the row or its action button runs the same
        // request.
        RunnableClickListener onRequest = new RunnableClickListener(request, (byte) 1);
        row.setOnClickListener(onRequest);
        row.findViewById(R.id.perm_action).setOnClickListener(onRequest);
    }

    /**
     * Looks up the switch item by id inside the control-center mock and sets its icon and label;
     * the item must exist, or the nested findViewById calls throw.
     */
    public static void bindControlCenterSwitch(View windowPreview, int itemId, int iconRes, String label) {
        View item = windowPreview.findViewById(itemId);
        ((ImageView) item.findViewById(R.id.preview_cc_switch_icon)).setImageResource(iconRes);
        ((TextView) item.findViewById(R.id.preview_cc_switch_name)).setText(label);
    }

    /**
     * Pins value into [min, max], e.g. clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0; if
     * min exceeds max the outer max makes the result min.
     */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Linear scan that returns the first entry whose application package equals packageName, or
     * null if none does; the list is raw, and each element must be a LauncherActivityInfo or the
     * cast throws.
     */
    public static LauncherActivityInfo findActivityByPackage(String packageName, ArrayList activities) {
        for (int i = 0; i < activities.size(); i++) {
            if (packageName.equals(((LauncherActivityInfo) activities.get(i)).getApplicationInfo().packageName)) {
                return (LauncherActivityInfo) activities.get(i);
            }
        }
        return null;
    }

    /**
     * Draws the drawable into a square ARGB_8888 bitmap of size by size pixels; callers must
     * handle null.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int size) {
        // A non-positive size gives null at once instead of letting createBitmap fail.
        if (size <= 0) {
            return null;
        }
        try {
            Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // mutate() is called before setBounds and draw, and the mutated drawable is the one
            // rendered.
            Drawable mutated = drawable.mutate();
            mutated.setBounds(0, 0, size, size);
            mutated.draw(new Canvas(bmp));
            return bmp;
        } catch (Exception | OutOfMemoryError ignored) {
            return null;
        }
    }

    /** Shows the checkmark once granted and the action while a tap still does something. */
    public static void setPermissionGranted(View row, boolean granted) {
        // The action and the checkmark are set to opposite states, so only one of them is visible.
        row.findViewById(R.id.perm_action).setVisibility(granted ? View.GONE : View.VISIBLE);
        row.findViewById(R.id.perm_granted).setVisibility(granted ? View.VISIBLE : View.GONE);

        // A granted row is inert
        row.setClickable(!granted);
    }

    /**
     * Either snaps the view back to full alpha and scale, or replays a small pop-in from 35% alpha
     * and 86% scale up to 100% over 320 ms with deceleration.
     */
    public static void animateTile(View view, boolean animate) {
        // Cancelling first stops an earlier pop-in from carrying on over the values set here when
        // refreshPreview is called again quickly.
        view.animate().cancel();
        if (!animate) {
            view.setAlpha(1f);
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else {
            view.setAlpha(0.35f);
            view.setScaleX(0.86f);
            view.setScaleY(0.86f);
            view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(320L)
                    .setInterpolator(new DecelerateInterpolator()).start();
        }
    }

    /** Adds a new-folder item if any of the packages is installed. */
    public final void addNewFolderIfPresent(ArrayList outItems, ArrayList installedApps,
                                            int labelRes, String[] packageNames, int iconSize) {
        // Stops at the first package found, so at most one folder item is added however many of
        // the packages are installed.
        for (String packageName : packageNames) {
            if (findActivityByPackage(packageName, installedApps) != null) {
                // The folder icon comes from resolveIcon, so an icon-override rule for this key
                // wins over the bundled folder_icon.
                addAppItem(outItems, resolveIcon(R.drawable.folder_icon, "computer.desktop.newfolder"), labelRes, iconSize);
                return;
            }
        }
    }

    /**
     * Builds an AppItem from a drawable rendered at iconSize; a null drawable, a failed render or
     * a failed wrap means no item is added at all.
     */
    public final void addAppItem(ArrayList outItems, Drawable iconDrawable, int labelRes, int iconSize) {
        Bitmap icon = iconDrawable == null ? null : drawableToBitmap(iconDrawable, iconSize);
        BitmapDrawable appIcon = toDrawable(icon);
        if (appIcon != null) {
            // The item keeps the raw rendered bitmap beside the wrapped drawable; refreshPreview
            // uses that exact bitmap object as the identity key into chipDrawableCache.
            outItems.add(new AppItem(appIcon, getString(labelRes), icon));
        }
    }

    /**
     * Renders an app's icon: an icon-override drawable if one matches its component, the
     * badged launcher icon otherwise, masked with the glass bitmaps when they are loaded.
     */
    public final Bitmap loadAppIcon(LauncherActivityInfo info, int size) {
        // The match key is "package/activityName"; the contains test below lets an override entry
        // hold extra text around this key.
        String component = info.getApplicationInfo().packageName + "/" + info.getName();
        String drawableName = null;
        // No break: if several override entries match, the last one in the list wins.
        for (int i = 0; i < iconOverrides.size(); i++) {
            if (iconOverrides.get(i)[0].contains(component)) {
                drawableName = iconOverrides.get(i)[1];
            }
        }
        Drawable override;
        int identifier;
        // A drawable name that resolves to no resource (identifier 0) counts as no override, and
        // the launcher icon is used instead.
        if (drawableName != null
                && (identifier = getResources().getIdentifier(drawableName, "drawable", getPackageName())) != 0) {
            override = getDrawable(identifier);
        } else {
            override = null;
        }
        if (override != null) {
            // Override drawables are returned as rendered, without the glass mask applied to
            // launcher icons below.
            return drawableToBitmap(override, size);
        }
        Drawable icon;
        try {
            String packageName = info.getApplicationInfo().packageName;
            // The calendar app of the current user profile gets a dynamic icon from
            // CalendarIconHelper; work-profile copies and a null result fall back to the badged
            // icon.
            if ("com.google.android.calendar".equals(packageName)
                    && android.os.Process.myUserHandle().equals(info.getUser())) {
                icon = CalendarIconHelper.getCalendarIcon(this, packageName, info.getName());
                if (icon == null) {
                    // getBadgedIcon at the screen's densityDpi picks the icon density and adds any
                    // profile badge.
                    icon = info.getBadgedIcon(getResources().getDisplayMetrics().densityDpi);
                }
            } else {
                icon = info.getBadgedIcon(getResources().getDisplayMetrics().densityDpi);
            }
        } catch (Exception e) {
            icon = null;
        }
        if (icon == null) {
            return null;
        }
        Bitmap bitmap = drawableToBitmap(icon, size);
        Bitmap mask = this.glassMask;
        // The mask is read into a local once; if it is unset or recycled, or dressIcon returns
        // null, the plain rendered bitmap is returned.
        if (bitmap != null && mask != null && !mask.isRecycled()) {
            Bitmap masked = AppPrefs.dressIcon(this, bitmap, mask, glassTint, glassHighlight, iconMaskScale, size);
            if (masked != null) {
                bitmap = masked;
            }
        }
        return bitmap;
    }

    /** Binds the customize preview's tiles to {@link #tileApps}. */
    public final void bindTiles(View preview) {
        // Walks every tile id, not just the loaded apps, so tiles beyond tileApps.size() are
        // hidden; with 5 apps, tiles 6 to 14 become invisible.
        for (int i = 0; i < PREVIEW_TILE_IDS.length; i++) {
            View cell = preview.findViewById(PREVIEW_TILE_IDS[i]);
            if (i >= tileApps.size()) {
                // INVISIBLE rather than GONE keeps the empty cells' space, so the mock grid keeps
                // its shape.
                cell.setVisibility(View.INVISIBLE);
                continue;
            }
            cell.setVisibility(View.VISIBLE);
            ((ImageView) cell.findViewById(R.id.preview_tile_icon)).setImageDrawable(tileApps.get(i).icon);
            ((TextView) cell.findViewById(R.id.preview_tile_label)).setText(tileApps.get(i).label);
        }
    }

    /** Sets the dock icons to the drawables of the given style chip, where there are any. */
    public final void bindChipIcons(View preview, int chip) {
        // Does nothing until chipIcons is loaded; rows are dock icons (5) and columns style chips,
        // so every row must have an entry at index chip.
        Drawable[][] icons = this.chipIcons;
        if (icons == null) return;
        for (int i = 0; i < PREVIEW_DOCK_ICON_IDS.length; i++) {
            Drawable icon = icons[i][chip];
            // A null entry leaves that dock icon's current image in place instead of clearing it.
            if (icon != null) ((ImageView) preview.findViewById(PREVIEW_DOCK_ICON_IDS[i]))
                    .setImageDrawable(icon);
        }
    }

    /** Binds the drawer mock's cells to {@link #drawerApps}. */
    public final void bindDrawer(View preview) {
        // Same scheme as bindTiles over the 24 drawer cells: cells past drawerApps.size() are
        // hidden but keep their layout space.
        for (int i = 0; i < PREVIEW_DRAWER_APP_IDS.length; i++) {
            View cell = preview.findViewById(PREVIEW_DRAWER_APP_IDS[i]);
            if (i >= drawerApps.size()) {
                cell.setVisibility(View.INVISIBLE);
                continue;
            }
            cell.setVisibility(View.VISIBLE);
            ((ImageView) cell.findViewById(R.id.preview_drawer_app_icon)).setImageDrawable(drawerApps.get(i).icon);
            ((TextView) cell.findViewById(R.id.preview_drawer_app_name)).setText(drawerApps.get(i).label);
        }
    }

    /** Shows the blurred wallpaper and its tint behind the drawer mock, once it is loaded. */
    public final void showGlassPreview(View preview) {
        Bitmap backdrop = this.glassBitmap;
        // Returns without change until the background glass task has produced a bitmap, and also
        // if that bitmap has since been recycled.
        if (backdrop == null || backdrop.isRecycled()) return;
        ImageView glass = preview.findViewById(R.id.preview_drawer_glass);
        glass.setImageBitmap(backdrop);
        glass.setVisibility(View.VISIBLE);
        preview.findViewById(R.id.preview_drawer_tint).setVisibility(View.VISIBLE);
        View screenView = preview.findViewById(R.id.preview_screen);
        View menuCard = preview.findViewById(R.id.preview_menu_card);
        // The SyncTask is posted to the menu card's queue, so it runs later on the main thread,
        // after the views made visible here have had their visibility changes applied.
        menuCard.post(new SyncTask(this, screenView, menuCard, backdrop, (byte) 9));
    }

    /** Redraws the customize preview for {@link #selectedChip}. */
    public final void refreshPreview(View preview, boolean animate) {
        // The chip index is read once, so the tiles, dock icons and chip highlight below all use
        // the same value.
        int chip = selectedChip;

        // Tiles take the chip's styled drawable where one is cached, the plain icon otherwise
        for (int i = 0; i < PREVIEW_TILE_IDS.length && i < tileApps.size(); i++) {
            AppItem item = tileApps.get(i);
            ImageView icon = ((View) preview.findViewById(PREVIEW_TILE_IDS[i]))
                    .findViewById(R.id.preview_tile_icon);
            // The cache is keyed by bitmap identity, so only the exact Bitmap object stored in the
            // AppItem finds its styled set; items without a bitmap use the plain icon.
            Drawable[] styles = item.bitmap != null ? chipDrawableCache.get(item.bitmap) : null;
            Drawable styled = styles != null ? styles[chip] : null;
            icon.setImageDrawable(styled != null ? styled : item.icon);

            animateTile(icon, animate);
        }

        // The dock icons switch to the chip's drawables before they are animated, so the pop-in
        // shows the new style.
        bindChipIcons(preview, chip);

        for (int iconId : PREVIEW_DOCK_ICON_IDS) {
            animateTile(preview.findViewById(iconId), animate);
        }

        for (int i = 0; i < PREVIEW_CHIP_IDS.length; i++) {
            View chipView = preview.findViewById(PREVIEW_CHIP_IDS[i]);
            TextView name = chipView.findViewById(PREVIEW_NAME_IDS[i]);
            // Chip labels come from AppOrderStore.lookLabelIds by index, which must hold at least
            // as many entries as PREVIEW_CHIP_IDS.
            name.setText(AppOrderStore.lookLabelIds[i]);
            // Background 0 clears the chosen drawable, so only chip number chip shows as selected.
            name.setBackgroundResource(i == chip ? R.drawable.intro_preview_cust_chosen : 0);
            // Only fills a glyph that is still empty
            ImageView glyph = chipView.findViewById(PREVIEW_GLYPH_IDS[i]);
            // Glyphs are set at most once: after chipBitmaps is loaded, a glyph that already has a
            // drawable is left alone on later refreshes.
            if (chipBitmaps != null && glyph.getDrawable() == null) {
                glyph.setImageBitmap(chipBitmaps[i]);
            }
        }
    }

    /** Binds one widget card; the clocks and the weather widget are drawn live. */
    public final void bindWidgetPreview(int cardId, int iconRes, int nameRes, View preview, boolean proFeature) {
        // Picks the card's image by iconRes: clock_widget and analog_clock get live clock
        // drawables, weather_widget gets SqliteErrors.createIcon, and any other id is shown as the
        // static resource.
        View card = preview.findViewById(cardId);
        ImageView imageView = card.findViewById(R.id.preview_widget_image);
        if (iconRes == R.drawable.clock_widget) {
            imageView.setImageDrawable(
                    new ClockWidgetDrawable(this));
        } else {
            Drawable r;
            if (iconRes == R.drawable.analog_clock) {
                r = new AnalogClockDrawable(this);
            } else if (iconRes == R.drawable.weather_widget) {
                r = SqliteErrors.createIcon(this);
            } else {
                r = null;
            }
            // If createIcon returns null for the weather card, it falls back to the static
            // weather_widget resource.
            if (r != null) {
                imageView.setImageDrawable(
                        r);
            } else {
                imageView.setImageResource(iconRes);
            }
        }
        ((TextView) card.findViewById(R.id.preview_widget_label)).setText(nameRes);
        // The pro badge shows only for a pro feature while MainActivity.adsRemoved is false.
        card.findViewById(R.id.preview_widget_pro).setVisibility(
                proFeature && !MainActivity.adsRemoved ? View.VISIBLE : View.GONE);
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel; at density 2.75, dp(8) is 22 and dp(63)
     * is 173.25, rounded to 173.
     */
    public final int dp(int number) {
        return Math.round(number * getResources().getDisplayMetrics().density);
    }

    public final boolean isCustomizePage(int position) {
        // Out-of-range positions return false instead of throwing, so callers can pass any pager
        // index.
        return position >= 0 && position < pages.size()
                && pages.get(position).previewId == R.id.preview_customize;
    }

    /** Renders the named drawable resource at 63 dp, or null if there is none. */
    public final Bitmap loadDrawableBitmap(String name) {
        // A null or empty name, or one with no matching drawable resource (identifier 0), gives
        // null.
        if (name != null && !name.isEmpty()) {
            int identifier = getResources().getIdentifier(name, "drawable", getPackageName());
            Drawable drawable = identifier == 0 ? null : getDrawable(identifier);
            if (drawable == null) {
                return null;
            }
            return drawableToBitmap(drawable, dp(63));
        }
        return null;
    }

    /**
     * Wraps a bitmap as a drawable; null in gives null out.
     */
    public final BitmapDrawable toDrawable(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // padForGlow is tried first, given the bitmap's own width; only when it returns null is
        // the shadow from TileLayoutManager applied instead.
        Bitmap shaped = BitmapUtils.padForGlow(bitmap, bitmap.getWidth(), 0);
        if (shaped != null) {
            return new BitmapDrawable(getResources(), shaped);
        }
        // If makeShadow throws, the unstyled bitmap is wrapped as it is.
        try {
            bitmap = TileLayoutManager.getInstance(getApplicationContext()).makeShadow(bitmap);
        } catch (Exception e) {
            // keep the unstyled bitmap
        }
        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * Syncs the dots, the button texts and the preview timer with the page at position; it is
     * called from onCreate and presumably from the page-change listener.
     */
    public final void updateDots(int position) {
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            dotsLayout.getChildAt(i).setSelected(i == position);
        }
        // With eight pages, position 7 is the last: Next reads Done there and Skip is hidden.
        boolean lastPage = position == pages.size() - 1;
        nextButton.setText(lastPage ? R.string.intro_done : R.string.intro_next);
        // INVISIBLE rather than GONE keeps the buttons in place
        skipButton.setVisibility(lastPage ? View.INVISIBLE : View.VISIBLE);
        // Only the customize page runs the auto-advance
        if (isCustomizePage(position)) {
            scheduleAutoAdvance();
        } else {
            autoAdvancing = false;
            // Removing the posted task stops the preview timer once the customize page is left;
            // previewView may still be null if that page was never built.
            if (previewView != null) previewView.removeCallbacks(autoAdvanceTask);
        }
    }

    /** (Re)binds every row of the permissions page to the permission's current state. */
    public final void refreshPermissions() {
        // Nothing to do until the permissions page has been inflated and stored in
        // permissionsView.
        View page = permissionsView;
        if (page == null) return;

        View storage = page.findViewById(R.id.row_storage);
        int sdk = Build.VERSION.SDK_INT;
        // From API 33 the storage row checks MainActivity.mediaAudioPermissions instead of
        // MainActivity.storagePermissions.
        String[] required = sdk >= 33
                ? MainActivity.mediaAudioPermissions
                : MainActivity.storagePermissions;
        setPermissionGranted(storage, EasyPermissions.hasPermissions(this, required));

        // The notifications row is only updated on API 33 and up; below that its views are left as
        // they are.
        if (sdk >= 33) {
            setPermissionGranted(page.findViewById(R.id.row_notifications),
                    sdk < 33
                            || EasyPermissions.hasPermissions(
                            this, "android.permission.POST_NOTIFICATIONS"));
        }
        // The location row is refreshed on every API level.
        setPermissionGranted(page.findViewById(R.id.row_location),
                EasyPermissions.hasPermissions(this, MainActivity.locationPermissions));
    }

    /** Starts stepping through the style chips of the customize preview. */
    public final void scheduleAutoAdvance() {
        View preview = this.previewView;
        // The three guards keep the repeated calls from updateDots and onResume from posting the
        // task twice, or posting it while paused or before the customize preview exists.
        if (!autoAdvancing && resumed && preview != null) {
            autoAdvancing = true;
            // Each start resets to the first chip and redraws without the pop-in before the first
            // post.
            selectedChip = 0;
            refreshPreview(preview, false);
            // The first run of autoAdvanceTask comes 1600 ms after the preview starts.
            preview.postDelayed(autoAdvanceTask, 1600L);
        }
    }

    /** The icon-override drawable for the component key, the fallback resource otherwise. */
    public final Drawable resolveIcon(int fallbackRes, String component) {
        // Override entries are matched on the component wrapped in braces, which HashUtil.concat
        // builds from the three parts.
        String key = HashUtil.concat("{", component, "}");
        String drawableName = null;
        int identifier = 0;
        // As in loadAppIcon, the last matching entry wins.
        for (int i = 0; i < iconOverrides.size(); i++) {
            if (iconOverrides.get(i)[0].contains(key)) {
                drawableName = iconOverrides.get(i)[1];
            }
        }
        if (drawableName != null) {
            identifier = getResources().getIdentifier(drawableName, "drawable", getPackageName());
        }
        // If no entry matches, or its drawable name resolves to no resource, fallbackRes is loaded
        // instead.
        return getDrawable(identifier != 0 ? identifier : fallbackRes);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // The blurred wallpaper backdrop is rendered on a background thread
        ImageView wallpaper = findViewById(R.id.intro_wallpaper);
        // The helper is kept in the backdrop field so onDestroy can cancel it.
        BlurHelper blur = backdrop = new BlurHelper(wallpaper);
        Resources resources = wallpaper.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Sizes are clamped to at least 1 pixel so the renderer never gets a zero dimension.
        int width = Math.max(1, metrics.widthPixels);
        int height = Math.max(1, metrics.heightPixels);
        // Blur radius is 12 dp in pixels, e.g. 36 at density 3.0; newBlur tells the renderer
        // whether the device is on API 31 or later.
        float blurRadius = metrics.density * 12.0F;
        boolean newBlur = Build.VERSION.SDK_INT >= 31;
        // The wallpaper view starts fully transparent, before the render thread is started.
        wallpaper.setAlpha(0.0F);
        new Thread(new BackdropRenderer(blur, resources, width, height, newBlur, blurRadius), "IntroBackdrop").start();

        // The permissions page first, then the feature pages
        pages.clear();
        // The permissions page has a layout and zero ids, unlike the feature pages built with
        // IntroPage.create.
        pages.add(new IntroPage(R.layout.intro_page_permissions, 0, 0, 0, 0, 0));
        pages.add(IntroPage.create(
                R.string.intro_drawer_title, R.string.intro_drawer_body, R.string.intro_drawer_hint,
                R.id.preview_drawer, R.id.preview_drawer_sheet));
        // The dock page passes 0 as its preview id, so it matches no entry in the preview-id
        // checks such as isCustomizePage.
        pages.add(IntroPage.create(
                R.string.intro_dock_title, R.string.intro_dock_body, R.string.intro_dock_hint,
                0, R.id.preview_dock));
        pages.add(IntroPage.create(
                R.string.intro_files_title, R.string.intro_files_body, R.string.intro_files_hint,
                R.id.preview_file_manager, R.id.preview_fm_window));
        pages.add(IntroPage.create(
                R.string.intro_menu_title, R.string.intro_menu_body, R.string.intro_menu_hint,
                R.id.preview_menu, R.id.preview_menu_card));
        pages.add(IntroPage.create(
                R.string.intro_customize_title, R.string.intro_customize_body, R.string.intro_customize_hint,
                R.id.preview_customize, R.id.preview_cust_sheet));
        pages.add(IntroPage.create(
                R.string.intro_widgets_title, R.string.intro_widgets_body, R.string.intro_widgets_hint,
                R.id.preview_widgets, R.id.preview_ws_sheet));
        pages.add(IntroPage.create(
                R.string.intro_control_center_title, R.string.intro_control_center_body, R.string.intro_control_center_hint,
                R.id.preview_control_center, R.id.preview_cc_panel));

        // The app list and the glass bitmaps load on their own threads, in parallel with the rest
        // of onCreate, so the bind methods must cope with data that has not arrived yet.
        new Thread(new AppLoaderRunnable(this, (byte) 0), "intro-apps").start();

        DisplayMetrics launcherMetrics = getResources().getDisplayMetrics();
        new Thread(new HomeBackgroundTask(this, launcherMetrics.widthPixels, launcherMetrics.heightPixels, (byte) 2),
                "intro-glass").start();

        View root = findViewById(R.id.intro_root);
        pager = findViewById(R.id.intro_pager);
        dotsLayout = findViewById(R.id.intro_dots);
        nextButton = findViewById(R.id.btn_next);
        skipButton = findViewById(R.id.btn_skip);

        // Draw edge-to-edge
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        // Bar icon appearance from the intro_light_bars resource
        Window window = getWindow();
        // getDecorView creates the window's decor view if it does not exist yet, so it is in place
        // before the bar controllers are built.
        getWindow().getDecorView();
        int sdk = Build.VERSION.SDK_INT;
        BarController appearance;
        // API 35 and up, API 30 to 34, and older devices each get their own controller for the
        // light status and navigation bar setting.
        if (sdk >= 35) {
            appearance = new Api35BarController(window);
        } else if (sdk >= 30) {
            appearance = new WindowInsetsCompat2(window);
        } else {
            appearance = new EdgeToEdgeWindowBase(window);
        }
        boolean lightBars = getResources().getBoolean(R.bool.intro_light_bars);
        appearance.setLightStatusBar(lightBars);
        appearance.setLightNavigationBar(lightBars);

        MultiPurposeHandler insetsListener = new MultiPurposeHandler((byte) 27);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
        // The adapter and the dots are set up after pages is filled, because both depend on its
        // size.
        pager.setAdapter(new IntroPagerAdapter(this, (byte) 0));
        pager.addOnPageChangeListener(new PageChangeListener(this, (byte) 0));
        dotsLayout.removeAllViews();
        int dotSize = dp(8);
        int dotSpacing = dp(4);
        // One 8 dp dot per page, each with a 4 dp end margin, so eight pages give eight dots.
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(this);
            dot.setBackgroundResource(R.drawable.intro_dot);
            // One dot per page, each followed by a gap
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            lp.setMarginEnd(dotSpacing);
            dotsLayout.addView(dot, lp);
        }

        // Next and Skip share one listener class and differ only in its mode byte.
        nextButton.setOnClickListener(new IntroClickListener(this, (byte) 0));
        skipButton.setOnClickListener(new IntroClickListener(this, (byte) 1));

        getOnBackPressedDispatcher().addCallback(
                this,
                new BackHandler((byte) 7, this, false)
        );

        // Restore the current page after recreation
        int startPage = savedInstanceState == null ? 0 : savedInstanceState.getInt("intro_page", 0);
        // The saved index is capped at the last page, e.g. a saved 9 with eight pages gives 7.
        pager.setCurrentItem(Math.min(startPage, pages.size() - 1), false);
        // Called directly so the dots, the buttons and the preview timer match the start page even
        // when no page-change callback fires for it.
        updateDots(pager.getCurrentItem());
    }

    @Override
    public final void onDestroy() {
        // The field is cleared after cancel2, so the backdrop is cancelled once and not used after
        // destroy.
        BlurHelper backdrop = this.backdrop;
        if (backdrop != null) {
            backdrop.cancel2();
            this.backdrop = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clearing both flags and the posted task lets scheduleAutoAdvance start over from chip 0
        // when the activity resumes.
        resumed = false;
        autoAdvancing = false;
        if (previewView != null) previewView.removeCallbacks(autoAdvanceTask);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Refreshes the permission rows with the result of the permission request.
        refreshPermissions();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The user may have granted something in the meantime
        refreshPermissions();
        resumed = true;
        // The timer restarts only when the customize page is showing; pager is checked for null
        // before use.
        if (pager != null && isCustomizePage(pager.getCurrentItem())) scheduleAutoAdvance();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back to restore the page.
        if (pager != null) outState.putInt("intro_page", pager.getCurrentItem());
    }
}
