/*
 * Shows one theme passed in as JSON, and drives a single button through three states: Download,
 * Update and Apply. The state depends on whether the pack's zip exists under the external
 * "theme_packs" folder and whether the version saved in "theme_prefs" matches the pack's
 * updatedAt. Starting work sets isBusy, which makes handleBackOrExit refuse to leave. Background
 * threads call applyIconPack, which posts its UI results through runOnUiThread. It extracts the
 * zip, rebuilds the icon table from appfilter entries, rewrites theme preferences, sets the
 * wallpaper and widgets, then broadcasts to the launcher. Downloaded extras sit beside the zip,
 * named by replacing ".zip" with a suffix.
 */
package com.mh.xiaomilauncher.activity;

import android.view.ContextThemeWrapper;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.loadingindicator.LoadingIndicator;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.model.LauncherParam;
import com.mh.xiaomilauncher.model.ThemeItem;
import com.mh.xiaomilauncher.model.ThemeWidget;
import com.mh.xiaomilauncher.model.WidgetInfo;
import com.mh.xiaomilauncher.model.XMLParserObj;
import com.google.gson.Gson;
import com.roshan.apps.neon.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import unnamed.PopupDismisser;
import unnamed.EdgeToEdgeWindowBase;
import unnamed.LauncherUtils;
import unnamed.ThemeDetailClickListener;
import unnamed.WindowInsetsCompat2;
import unnamed.ToastUtil;
import unnamed.ThemeDetailRunnable;
import unnamed.TaskRunnable;
import unnamed.ThemeContentAdapter;
import unnamed.UnlockClickListener;
import unnamed.HashUtil;
import unnamed.Api35BarController;
import unnamed.SyncTask;
import unnamed.NodeVisitor;
import unnamed.LockScreenUtils;
import unnamed.Logger2;
import unnamed.WidgetCache;
import unnamed.AlertDialogBuilder;
import unnamed.PolymorphicHolder;
import unnamed.BaseActivity;
import unnamed.IconEntry;
import unnamed.ActivityThemeSetup;
import unnamed.Analytics;
import unnamed.SettingsUtils;
import unnamed.CoroutineLauncher;
import unnamed.FileUtils;
import unnamed.DialogParams;
import unnamed.ActivityStateUtil;
import unnamed.DatabaseUtils;
import unnamed.Prefs;
import unnamed.AppPrefs;
import unnamed.DispatchTask;
import unnamed.BackHandler;
import unnamed.DesktopUtils;

public class ThemeDetailActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Row index of this theme in the caller's list, read from the "position" extra. -1 means no
     * position was given, and setResultData then sends nothing.
     */
    public int itemPosition = -1;
    public ViewPager2 previewPager;
    public LoadingIndicator previewLoadingIndicator;
    public TextView titleView, priceView, statsView;
    public Button applyButton;
    public ImageView backButton, shareButton;
    public LoadingIndicator progressIndicator;
    /**
     * Points at this same activity and is assigned first thing in onCreate, so every method that
     * uses it must run after onCreate.
     */
    public ThemeDetailActivity activityContext;
    /**
     * Decoded from the "item_json" extra. It stays null when the extra is absent, and then
     * onCreate renders nothing and updateApplyButton returns at once.
     */
    public ThemeItem themeItem;

    // Download/Apply state
    public int downloadProgress = 0;
    /**
     * Set by updateApplyButton to record whether the zip on disk is outdated. applyTheme reads it
     * to pick the "updating" or "downloading" label and passes it to its worker.
     */
    public boolean isUpdate = false;
    /**
     * Cancelled by applyTheme before a new run, so an old progress animation can't keep driving
     * the button.
     */
    public ValueAnimator progressAnimator;
    /**
     * Set true when a download or apply starts. While it is true, handleBackOrExit shows a wait
     * dialog instead of calling finish.
     */
    public boolean isBusy = false;
// ============================================================
    // THEME DETAILS & DOWNLOAD LOGIC
    // ============================================================

    public final void startThemeDownload() {
        // Show the progress bar
        progressIndicator.setVisibility(View.VISIBLE);
        // The button is disabled before the worker thread starts, so a second tap can't launch a
        // parallel run.
        applyButton.setEnabled(false);
        isBusy = true;

        // Run the task on a background thread
        new Thread(new ThemeDetailRunnable(this, (byte) 3)).start();
    }

    /**
     * Reads the wallpaper file saved beside the zip, for example "abc_wallpaper.jpg" next to
     * "abc.zip". Note that replace changes every ".zip" in the name, not only the suffix. If the
     * file is missing it logs and returns with no other change.
     */
    public final void applyWallpaperFromDisk(File targetZip) {
        String wallpaperName = targetZip.getName().replace(".zip", "_wallpaper.jpg");
        File wallpaperFile = new File(targetZip.getParentFile(), wallpaperName);
        
        // A missing file returns early, before the system wallpaper or any launcher setting is
        // touched.
        if (!wallpaperFile.exists()) {
            Log.e("ThemeApply", "Wallpaper file missing: " + wallpaperFile.getAbsolutePath());
            return;
        }

        // An IOException while setting the system wallpapers returns before the local copy is
        // saved, so the motion settings below stay as they were.
        try {
            // Apply to phone wallpaper
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(activityContext);
            // Each setStream call reads its stream to the end, so the home and lock targets each
            // get a freshly opened stream. The null argument means no crop hint, and true allows
            // backup.
            try (java.io.InputStream is = new java.io.FileInputStream(wallpaperFile)) {
                wallpaperManager.setStream(is, null, true, WallpaperManager.FLAG_SYSTEM);
            }
            try (java.io.InputStream is = new java.io.FileInputStream(wallpaperFile)) {
                wallpaperManager.setStream(is, null, true, WallpaperManager.FLAG_LOCK);
            }

            Log.d("ThemeApply", "Wallpaper applied from: " + wallpaperFile.getName());
        } catch (IOException e) {
            Log.e("ThemeApply", "Error applying wallpaper from disk", e);
            return;
        }

        // This second stage is separate: any failure here is only logged, and the system wallpaper
        // already set stays in place.
        try {
            // Save a local copy for motion effect
            Bitmap bitmap = BitmapFactory.decodeFile(wallpaperFile.getAbsolutePath());
            // decodeFile returns null for unreadable data. In that case no local copy is written
            // and the settings are not changed.
            if (bitmap != null) {
                File localWallpaper = new File(getFilesDir(), "launcher_wallpaper.png");
                try (FileOutputStream fos = new FileOutputStream(localWallpaper)) {
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    SettingsUtils.setWallpaperPath(activityContext, localWallpaper.getAbsolutePath());
                    
                    // The wallpaper mode is copied from the flag stored in Prefs into
                    // SettingsUtils, keeping the two stores in step.
                    int flag = Prefs.getWallpaperFlag(activityContext);
                    SettingsUtils.setWallpaperMode(activityContext, flag);
                    
                    // Motion is turned off in both stores after a theme wallpaper is applied.
                    SettingsUtils.setMotionEnabled(activityContext, false);
                    Prefs.setMotionEffect(activityContext, false);
                    
                    Log.d("ThemeApply", "Saved local wallpaper for motion effect: " + localWallpaper.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            Log.e("ThemeApply", "Error saving local copy for motion effect", e);
        }
    }

    /**
     * Chooses the label and click listener from disk and preference state. It always calls
     * applyRoundedBackground, which replaces any progress drawable set by applyTheme.
     */
    public final void updateApplyButton() {
        // 1. Check if theme and icon pack exist
        if (themeItem == null || themeItem.iconPack == null) return;

        // 2. Define the local file path
        File themeDir = new File(getExternalFilesDir("theme_packs"), themeItem.iconPack.id + ".zip");

        // 3. SCENARIO: Not Downloaded
        if (!themeDir.exists()) {
            // No zip on disk means nothing to update. The listener built with tag 2 is the same
            // one used for the update state.
            isUpdate = false;
            applyButton.setText(activityContext.getString(R.string.download));
            applyRoundedBackground();

            // Start download on click
            applyButton.setOnClickListener(new ThemeDetailClickListener(this, (byte) 2));
            return; // Stop here
        }

        // 4. SCENARIO: Downloaded - Check for Updates
        SharedPreferences prefs = getSharedPreferences("theme_prefs", MODE_PRIVATE);
        // A pack with no saved version reads as an empty string. Unless updatedAt is also empty,
        // the comparison then fails and the button offers Update.
        String localVersion = prefs.getString(themeItem.iconPack.id, "");

        // If version mismatch
        if (!localVersion.equals(themeItem.iconPack.updatedAt)) {
            // Marks the run as an update so applyTheme shows the "updating" label.
            isUpdate = true;
            applyButton.setText(activityContext.getString(R.string.update));
            applyRoundedBackground();

            // Re-download on click
            applyButton.setOnClickListener(new ThemeDetailClickListener(this, (byte) 2));
            return;
        }

        // 5. SCENARIO: Downloaded & Up-to-Date -> Show "Apply"
        isUpdate = false;
        // Only this branch, a zip on disk whose saved version equals updatedAt, gets the listener
        // with tag 3.
        applyButton.setText(activityContext.getString(R.string.apply));
        applyRoundedBackground();

        // Start apply logic on click
        applyButton.setOnClickListener(new ThemeDetailClickListener(this, (byte) 3));
    }

    // Checks access to paid themes, then starts the download
    public final void applyTheme(File targetZip) {
        // The paid gate applies only when all three hold: the theme is paid, billing is ready, and
        // MainActivity.adsRemoved is false. Otherwise the method goes straight to the URL check.
        if (themeItem.isPaid && SettingsUtils.isBillingReady(activityContext) && !MainActivity.adsRemoved) {
            // A theme counts as unlocked when its id equals the id saved under
            // "checkin_theme_unlocked_id". A null or empty theme id never matches.
            boolean isValidCode = false;
            String id = themeItem.id;
            if (id != null && !id.isEmpty()) {
                SharedPreferences prefs = AppPrefs.getAppPreferences(activityContext.getApplicationContext());
                String unlockedId = prefs != null ? prefs.getString("checkin_theme_unlocked_id", "") : "";
                isValidCode = id.equals(unlockedId);
            }
            // Access is denied only when neither the saved id nor Analytics.hasAccess grants it.
            // Both denial paths return without starting any work or setting isBusy.
            if (!isValidCode && !Analytics.hasAccess(activityContext, "Theme", themeItem.id)) {
                // When ad unlock is available, the unlock dialog is shown. Otherwise a
                // PopupDismisser is shown, carrying a DispatchTask that holds targetZip.
                if (SettingsUtils.isAdsUnlockAvailable(activityContext)) {
                    showUnlockDialog(targetZip, false);
                } else {
                    new PopupDismisser(this, "Theme", themeItem.id, themeItem.name, new DispatchTask(this, targetZip, (byte) 6)).show();
                }
                return;
            }
        }
        // 1. Double check URL
        if (themeItem.iconPack.iconPackUrl == null) {
            // A theme without a download URL stops here with a toast, before isBusy is set.
            ToastUtil.makeText(activityContext, R.string.download_url_not_found, Toast.LENGTH_SHORT).show();
            return;
        }

        // 2. Reset Progress State
        downloadProgress = 0;
        // A running animator is cancelled, so the new run starts from downloadProgress 0.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }

        // 3. Lock UI (Disable clicks, Back button, etc.)
        isBusy = true;
        // isBusy is set before the button is disabled, so a back press from here on shows the wait
        // dialog.
        this.applyButton.setEnabled(false);

        // 4. Update Button to "0%" and show the Progress Drawable
        boolean isUpdate = this.isUpdate;
        // The field is copied into a local first, so the label and the TaskRunnable both get the
        // value as it was at start. The 0 fills the percent slot of the format string.
        this.applyButton.setText(activityContext.getString(
                isUpdate ? R.string.theme_updating : R.string.theme_downloading, 0));
        // The button switches from the rounded shape to a drawable that is advanced by level. Its
        // level starts at 0 so no fill from an earlier run shows.
        this.applyButton.setBackgroundResource(R.drawable.btn_progress_bg);
        this.applyButton.getBackground().setLevel(0); // Reset to empty

        // 5. Start Background Thread
        new Thread(new TaskRunnable(this, targetZip, isUpdate, (byte) 5)).start();
    }

    // Helper to handle Back Press / Exit Button
    public final void handleBackOrExit() {
        // While work runs, the dialog's OK button has a null listener, so it only dismisses the
        // dialog and the activity stays open.
        if (isBusy) {
            // Theme is downloading/applying: Show Message
            AlertDialogBuilder builder = new AlertDialogBuilder(new ContextThemeWrapper(this, R.style.MaterialDialogTheme));
            DialogParams params = (DialogParams) builder.params;
            params.title = activityContext.getString(R.string.please_wait);
            params.message = activityContext.getString(R.string.task_in_progress);
            builder.setPositiveButton(activityContext.getString(android.R.string.ok), null);
            builder.create().show();
        } else {
            // Safe state: Just Go Back
            finish();
        }
    }

    /**
     * Runs off the UI thread and posts every UI change through runOnUiThread. Any exception thrown
     * outside the inner preferences block reaches the outer catch, which logs it and posts
     * DispatchTask with the exception.
     */
    public final void applyIconPack() {
        try {
            // 1. Setup Paths
            String iconPackId = themeItem.iconPack.id;
            // Both paths use the same iconPackId. For id "abc", the zip is theme_packs/abc.zip and
            // the icons are extracted into theme_packs/abc.
            File zipFile = new File(getExternalFilesDir("theme_packs"), iconPackId + ".zip");
            File iconSrcDir = new File(activityContext.getExternalFilesDir("theme_packs"), iconPackId);
// 2. Extract the ZIP file unless already done
            if (!CoroutineLauncher.isPackExtracted(activityContext, iconPackId)) {
                // Extraction runs only when CoroutineLauncher reports the pack as not yet
                // extracted. A failed extraction posts tag 4 and returns before the icon table is
                // touched.
                if (!CoroutineLauncher.extractZip(zipFile, iconSrcDir)) {
                    runOnUiThread(new ThemeDetailRunnable(this, (byte) 4));
                    return;
                }
            }

// 3. Handle appfilter.xml path difference
            File appFilterFile = new File(zipFile.getParentFile(), zipFile.getName().replace(".zip", "_appfilter.xml"));
            // A separately downloaded "abc_appfilter.xml" beside the zip takes precedence over the
            // appfilter.xml inside the extracted folder.
            if (appFilterFile.exists()) {
                Log.d("ThemeApply", "Using downloaded appfilter.xml: " + appFilterFile.getAbsolutePath());
            } else {
                appFilterFile = new File(iconSrcDir, "appfilter.xml");
                Log.d("ThemeApply", "Using extracted appfilter.xml: " + appFilterFile.getAbsolutePath());
            }

// 4. Read appfilter entries
            List<XMLParserObj> listEntry = ActivityStateUtil.readXmlEntries(appFilterFile);
            // An empty entry list returns before the table is cleared, so the icons of the
            // previous theme stay in place.
            if (listEntry.isEmpty()) {
                runOnUiThread(new ThemeDetailRunnable(this, (byte) 5));
                return;
            }
// 5. Clear existing DB entries
            PolymorphicHolder iconDao = FileExplorerApp.getDatabase().getIconDao();
            // The DAO's first slot is cast to the Room database, which DatabaseUtils.execute then
            // runs the NodeVisitor task against.
            AppDatabase_Impl database = (AppDatabase_Impl) iconDao.first;
            // The table is cleared only after both early exits, so it is replaced only once the
            // new pack has parsed.
            DatabaseUtils.execute(database, false, true, new NodeVisitor((byte) 29));

            // 6. Collect New Icons
            List<IconEntry> entryList = new ArrayList<>();

            // These counters feed only the summary log line. They don't change what is stored.
            int addedCount = 0;
            int skippedNoComponent = 0;
            int skippedNoFile = 0;

            // First pass: builds one row per entry whose component splits into package and
            // activity and whose drawable is found on disk.
            for (XMLParserObj componentList : listEntry) {
                String[] components = ActivityStateUtil.splitComponent(componentList.pkgName);
                // A null split, for example from a malformed component string, skips the entry and
                // counts it as having no component.
                if (components == null) {
                    skippedNoComponent++;
                    Log.d("ThemeApply", "Skipped: no component parts for: " + componentList.pkgName);
                    continue;
                }

                String pkg = components[0];
                String activity = components[1];
                String drawable = componentList.iconName;

                // A drawable with no matching file in the extracted folder is skipped, so the
                // table holds only rows whose icon path exists.
                File iconFile = ActivityStateUtil.findIconFile(iconSrcDir, drawable);
                if (iconFile == null) {
                    skippedNoFile++;
                    Log.w("ThemeApply", "Skipped: icon file NOT FOUND for drawable: " + drawable + " (pkg: " + pkg + ")");
                    continue;
                }

                Log.d("ThemeApply", "Adding entry: pkg=" + pkg + ", activity=" + activity + ", drawable=" + drawable + ", iconPath=" + iconFile.getAbsolutePath());

                // Rows are collected in memory and inserted together at step 7, after the system
                // pass has adjusted the list.
                IconEntry entry = new IconEntry();
                String iconPath = iconFile.getAbsolutePath();
                entry.iconPackId = iconPackId;
                entry.packageName = pkg;
                entry.activityName = activity;
                entry.iconPath = iconPath;
                entry.drawableName = drawable;

                entryList.add(entry);
                addedCount++;
            }

            // Counts are written before the system pass, which can replace some of these rows.
            Log.i("ThemeApply", "Theme parsing complete: " + addedCount + " icons added, " +
                  skippedNoComponent + " skipped (no component), " + skippedNoFile + " skipped (icon file not found)");
// 6.5 Parse System Icons (ComponentInfo icons)
int systemIconsCount = 0;
Log.i("ThemeApply", "Processing system icons...");
        
// Second pass over the same entries: the launcher's own system targets are stored by package only,
// with an empty activity name.
for (XMLParserObj componentList : listEntry) {
            String originalPkgName = componentList.pkgName;
            String iconDrawable = componentList.iconName;
            
            // Handle ComponentInfo icons - use only the package part
            String systemPkgName = originalPkgName;
            // The component wrapper is stripped, and the text before "/" is kept. For
            // "ComponentInfo{computer.theme/x.Main}" that gives "computer.theme". A string without
            // the wrapper is used as it stands.
            if (originalPkgName.startsWith("ComponentInfo{") && originalPkgName.endsWith("}")) {
                // Extract from ComponentInfo{package/activity}
                String inner = originalPkgName.substring("ComponentInfo{".length(), originalPkgName.length() - 1);
                // Without a "/", the whole inner text is taken as the package.
                if (inner.contains("/")) {
                    inner = inner.substring(0, inner.indexOf("/"));
                }
                systemPkgName = inner;
            }
            
            // Only the launcher's own system entries are handled here
            if (systemPkgName.contains("computer.this.pc") || 
                systemPkgName.contains("computer.recycle.bin") || 
                systemPkgName.contains("computer.theme") ||
                systemPkgName.contains("launcher_widget_setting") ||
                systemPkgName.contains("launcher_wallpaper") ||
                systemPkgName.contains("launcher_app_locked") ||
                systemPkgName.contains("launcher_flash") ||
                systemPkgName.contains("launcher_booster") ||
                systemPkgName.contains("computer.desktop.newfolder")) {
                
                // A system entry whose drawable isn't on disk is silently ignored, with no
                // counter.
                File iconFile = ActivityStateUtil.findIconFile(iconSrcDir, iconDrawable);
                if (iconFile != null) {
                    IconEntry entry = new IconEntry();
                    String iconPath = iconFile.getAbsolutePath();
                    entry.iconPackId = iconPackId;
                    entry.packageName = systemPkgName;
                    entry.activityName = "";
                    entry.iconPath = iconPath;
                    entry.drawableName = iconDrawable;
                    // A component with an activity part was stored by the first pass too; this
                    // package-only row replaces it.
                    String pkgOnly = systemPkgName;
                    // Only rows with a non-empty activity are removed. If the same system package
                    // is listed twice, both package-only rows remain in the list.
                    entryList.removeIf(stored -> stored.packageName.equals(pkgOnly) && !stored.activityName.isEmpty());
                    entryList.add(entry);
                    systemIconsCount++;
                    Log.d("ThemeApply", "Added system icon: " + systemPkgName + " (original: " + originalPkgName + ") -> " + iconDrawable);
                    
                    // The new-folder entry also updates the folder icon in DesktopUtils and in
                    // settings, storing the drawable name.
                    if (systemPkgName.contains("computer.desktop.newfolder")) {
                        DesktopUtils.updateFolderIcon(iconPackId, iconDrawable);
                        SettingsUtils.setFolderIcon(activityContext, iconDrawable);
                        Log.d("ThemeApply", "Updated folder icon: " + iconDrawable);
                    }
                }
            }
        }
        // The system count covers only rows whose icon file was found.
        Log.i("ThemeApply", "System icon processing complete: " + systemIconsCount + " system icons added");
        
        // This inner try keeps a preference or JSON failure from stopping the apply. Errors are
        // logged, and the flow continues at step 7.
        try {
            // Clear previous theme configuration
            getSharedPreferences("theme_prefs", MODE_PRIVATE).edit()
                    .remove("local_launcher_params_json")
                    .remove("local_launcher_theme_icons")
                    .remove("local_icon_bg_path")
                    .remove("local_icon_mask_path")
                    .remove("local_front_panel_path")
                    .remove("use_foreground_icon")
                    .apply();
            // Six keys are removed first. A theme that lacks one of these values then leaves it
            // unset instead of inheriting the previous theme's value.
            Log.i("ThemeApply", "Cleared previous theme configuration");

            // Parse icon background and mask from XML entries
            // JSON parse
            String jsonParse = "";
            // The entry at index 1 is treated as LauncherParam JSON only when its pkgName contains
            // "icon_size_factor". Otherwise no params JSON is saved, because it was removed just
            // above.
            if (listEntry.size() > 1 && listEntry.get(1).pkgName != null && !listEntry.get(1).pkgName.isEmpty() && listEntry.get(1).pkgName.contains("icon_size_factor")) {
                SharedPreferences prefs = getSharedPreferences("theme_prefs", MODE_PRIVATE);
                jsonParse = listEntry.get(1).pkgName;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("local_launcher_params_json", jsonParse).apply();
                Log.d("ThemeApply", "Saved LauncherParam JSON: " + jsonParse);
            }

            // Mask theme parse
            if (listEntry.size() > 2 && listEntry.get(2).pkgName != null && !listEntry.get(2).pkgName.isEmpty() && listEntry.get(2).pkgName.contains(",")) {
                // The entry at index 2, when it contains a comma, is read as a list of icon names.
                String iconsRaw = listEntry.get(2).pkgName;
                // Braces are stripped and the text is split on commas. For "{a, b,,c}" this gives
                // "a", " b", "", "c". After trimming, the empty part is dropped, and if no file is
                // found for b, the list saved is "a,c".
                String[] iconsArray = iconsRaw.replace("{", "").replace("}", "").split(",");
                StringBuilder validIconsBuilder = new StringBuilder();
                int validCount = 0;
                int skippedCount = 0;

                for (int i = 0; i < iconsArray.length; i++) {
                    String iconName = iconsArray[i].trim();
                    if (iconName.isEmpty()) continue;

                    File iconFile = ActivityStateUtil.findIconFile(iconSrcDir, iconName);
                    if (iconFile != null) {
                        // A comma is added only before the second and later found names, so the
                        // saved list has no leading or trailing comma.
                        if (validCount > 0) {
                            validIconsBuilder.append(",");
                        }
                        validIconsBuilder.append(iconName);
                        validCount++;
                    } else {
                        skippedCount++;
                        Log.d("ThemeApply", "Skipping non-existent icon: " + iconName);
                    }
                }

                // This string can be empty if no listed name has a file. The key is still written
                // in that case.
                String validIconsString = validIconsBuilder.toString();

                SharedPreferences prefs = getSharedPreferences("theme_prefs", MODE_PRIVATE);
                prefs.edit().putString("local_launcher_theme_icons", validIconsString).apply();
                Log.d("ThemeApply", "Saved theme icons list: " + validCount + " valid icons, " + skippedCount + " skipped");
                Log.d("ThemeApply", "Valid icons: " + validIconsString);
            }
            
            // Find icon background in iconSrcDir
            File iconBgFile = ActivityStateUtil.findIconFile(iconSrcDir, "blank");
            // The file named "blank" in the extracted folder, if present, is saved as the icon
            // background path.
            if (iconBgFile != null) {
                SharedPreferences prefs = getSharedPreferences("theme_prefs", MODE_PRIVATE);
                prefs.edit().putString("local_icon_bg_path", iconBgFile.getAbsolutePath()).apply();
                Log.d("ThemeApply", "Saved icon background path: " + iconBgFile.getAbsolutePath());
            }
            
            // Save foreground icon setting
            SharedPreferences prefs = getSharedPreferences("theme_prefs", MODE_PRIVATE);
            // The foreground flag is written for every theme. A missing JSON value reads as the
            // field's default.
            prefs.edit().putBoolean("use_foreground_icon", themeItem.useForegroundIcon).apply();
            
            LauncherParam param = null;
            SharedPreferences paramsPrefs = getSharedPreferences("theme_prefs", MODE_PRIVATE);
            // The JSON is read back from preferences instead of from the local jsonParse. If the
            // step above saved nothing, this yields null and no mask or front panel paths are set.
            String json = paramsPrefs.getString("local_launcher_params_json", null);

            // Mask and front panel are looked up by name in the extracted folder. A path is saved
            // only when its file is found.
            if (json != null && !json.isEmpty()) {
                try {
                    // A malformed JSON string throws here and is caught just below, so the mask
                    // and front panel steps are skipped.
                    param = new Gson().fromJson(json, LauncherParam.class);
                    if (param != null) {
                        if (param.icon_mask != null && !param.icon_mask.isEmpty()) {
                            File mf = ActivityStateUtil.findIconFile(iconSrcDir, param.icon_mask);
                            if (mf != null) {
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("local_icon_mask_path", mf.getAbsolutePath()).apply();
                                Log.d("ThemeApply", "Saved icon mask path: " + mf.getAbsolutePath());
                            }
                        }
                        if (param.front_panel != null && !param.front_panel.isEmpty()) {
                            File ffp = ActivityStateUtil.findIconFile(iconSrcDir, param.front_panel);
                            if (ffp != null) {
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("local_front_panel_path", ffp.getAbsolutePath()).apply();
                                Log.d("ThemeApply", "Saved front panel path: " + ffp.getAbsolutePath());
                            }
                        }

                    }
                } catch (Exception e) {
                    // This catch covers only the LauncherParam step. Settings saved before it
                    // stay.
                    Log.e("ThemeApply", "Error parsing LauncherParam JSON", e);
                }
            }
        } catch (Exception e) {
            // Any other preference failure lands here. It is logged, and the apply continues.
            Log.e("ThemeApply", "Error parsing icon background and mask", e);
        }
        // 7. Batch Insert to Room

            if (!entryList.isEmpty()) {
                // With an empty list no insert happens. Since the table was already cleared, the
                // pack then contributes no icon rows.
                iconDao.dispatchList(entryList);
                Log.i("ThemeApply", "Inserted " + entryList.size() + " total entries into database");
            }
            // Ensure mutual exclusivity: Clear external theme when applying local theme
            SettingsUtils.setExternalTheme(activityContext, null);
            // The external theme is cleared whenever a local pack is applied, so the two never
            // stay active together.
            Log.i("ThemeApply", "Cleared external theme to ensure mutual exclusivity");
            
            // Store which icon pack is currently applied
            SharedPreferences sp = getSharedPreferences("theme_prefs", MODE_PRIVATE);
            // Records which icon pack and which theme are applied, both under "theme_prefs".
            sp.edit()
                    .putString("applied_local_icon_pack_id", iconPackId)
                    .putString("applied_local_theme_id", themeItem.id)
                    .apply();

            // 7.1 Refresh cached icons
            {
                // The cache is cleared and then reloaded after the new rows are inserted, so
                // cached icons come from the new table.
                LockScreenUtils.clearIconCache();
                LockScreenUtils.reloadIconCache(activityContext);
            }

            // 8. Apply Wallpaper from Disk
            applyWallpaperFromDisk(zipFile);

            // 9. Set useMask=true for icons without themed versions
            ArrayList<String> maskedIconsList1 = new ArrayList<>();
            // The item DAO turns on masking for these two item types.
            maskedIconsList1.add("SystemIcon");
            maskedIconsList1.add("LockedAppFolderIcon");
            // Runs after the icon table has been rebuilt.
            FileExplorerApp.getDatabase().getItemDao().enableMaskForTypes(maskedIconsList1);
            Log.i("ThemeApply", "Set useMask=true for icons without themed versions");
            
            // Apply widget images and settings from theme
            if (themeItem.widgets != null && !themeItem.widgets.isEmpty()) {
                // Widget images are downloaded into a "widgets" path under the zip's folder, not
                // under the extracted icon folder.
                applyWidgets(themeItem.widgets, zipFile.getParentFile());
            }
            
            // Save widget styling from theme
            SettingsUtils.setWidgetTextColor(activityContext, themeItem.widgetTextColor);
            // The styling values are copied from the theme even when they are null or empty.
            SettingsUtils.setWidgetBg1(activityContext, themeItem.widgetBg1);
            SettingsUtils.setWidgetBg2(activityContext, themeItem.widgetBg2);
            SettingsUtils.setWidgetEmpty(activityContext, themeItem.widgetEmpty);
            SettingsUtils.setWidgetFill(activityContext, themeItem.widgetFill);
            
            // Download and save widget background image from theme
            if (themeItem.widgetBackground != null && !themeItem.widgetBackground.isEmpty()) {
                // The widget background is downloaded into "widget_bg.png" beside the zip. The
                // editor must be applied after the download, because downloadImageToPrefs only
                // stages the key.
                SharedPreferences sharedPreferences = getSharedPreferences("theme_prefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                downloadImageToPrefs(themeItem.widgetBackground, zipFile.getParentFile(), "widget_bg.png", editor, "widget_back_path");
                editor.apply();
                // The three cache fields are reset under the class lock, so a reader can't see a
                // path from the old theme paired with the new cache time.
                synchronized (WidgetCache.class) {
                    WidgetCache.cachedBackground = null;
                    WidgetCache.cacheTime = 0L;
                    WidgetCache.cachedPath = null;
                }
                WidgetCache.reloadWidgets(activityContext);
            } else {
                // No theme background - clear widget background settings
                SettingsUtils.clearWidgetBackground(activityContext);
                // When the theme has no widget background, the settings and cache are cleared, but
                // no widget reload is requested.
                synchronized (WidgetCache.class) {
                    WidgetCache.cachedBackground = null;
                    WidgetCache.cacheTime = 0L;
                    WidgetCache.cachedPath = null;
                }
            }
            // 10. Trigger UI Sync via Broadcast
            Intent intent = new Intent(MainActivity.LOG_TAG);
            // Setting the package limits delivery of the broadcast to this app's own receivers.
            // The action string is MainActivity.LOG_TAG.
            intent.setPackage(getPackageName());
            // Sent after every store has been written, so receivers read the new theme.
            sendBroadcast(intent);

            // 11. Show Success UI
            runOnUiThread(new ThemeDetailRunnable(this, (byte) 6));

        } catch (Exception e) {
            // The exception is logged first and then handed to DispatchTask on the UI thread.
            Logger2.logException("ThemeDetailActivity", e);
            runOnUiThread(new DispatchTask(this, e, (byte) 4));
        }
    }
    /**
     * Rewrites the clock widget preferences under "theme_prefs". Old clock keys are removed up
     * front, so a theme without a clock widget leaves them unset.
     */
    public final void applyWidgets(List<ThemeWidget> widgets, File themeExtractDir) {
        // Collect widget settings
        SharedPreferences widgetSettings = getSharedPreferences("theme_prefs", MODE_PRIVATE);
        // One editor gathers all removals and new paths. A key whose image download fails stays
        // removed.
        SharedPreferences.Editor editor = widgetSettings.edit();
        
        // Clear old widget data
        editor.remove("local_clock_bg");
        // Removals and later puts share this editor. A put made in the loop overrides the removal
        // of the same key when the editor is written.
        editor.remove("local_clock_hour");
        editor.remove("local_clock_minute");
        editor.remove("local_clock_second");
        editor.remove("show_date");
        
        // Process each widget
        for (ThemeWidget themeWidget : widgets) {
            // Entries without a widget payload are skipped without creating a folder.
            if (themeWidget.widget == null) continue;
            
            WidgetInfo widget = themeWidget.widget;
            // A widget without an id gets a name built from the current time. Two such widgets in
            // the same millisecond would share a folder.
            String widgetId = widget.id != null ? widget.id : "widget_" + System.currentTimeMillis();
            
            // Create widget directory in theme extract folder
            File widgetDir = new File(themeExtractDir, HashUtil.buildPath("widgets/", widgetId));
            // The folder is created before any image is written into it. mkdirs also creates
            // missing parent folders.
            if (!widgetDir.exists()) {
                widgetDir.mkdirs();
            }
            
            // Handle Analog Clock widget
            if (widget.type != null && ("Analog Clock".equalsIgnoreCase(widget.type) || "Clock".equalsIgnoreCase(widget.type))) {
                // Download and save clock images
                downloadImageToPrefs(widget.backgroundImage, widgetDir, "clock_bg.png", editor, "local_clock_bg");
                // Each image downloads in turn. A failure only skips that one key, and the other
                // images are still tried.
                downloadImageToPrefs(widget.hourHandImage, widgetDir, "clock_hour.png", editor, "local_clock_hour");
                downloadImageToPrefs(widget.minuteHandImage, widgetDir, "clock_minute.png", editor, "local_clock_minute");
                downloadImageToPrefs(widget.secondHandImage, widgetDir, "clock_second.png", editor, "local_clock_second");
                // Update date visibility
                editor.putBoolean("show_date", widget.showDate).commit();
            }
        }
        
        // Final write of everything the editor still holds, including the key removals when no
        // clock widget was found.
        editor.apply();
        Log.d("ThemeApply", "Widget images processed and saved.");

    }


    /**
     * Copies the image at imageUrl into outputDir/filename and stages its absolute path under
     * prefsKey on the given editor. The caller must apply or commit the editor. A null or empty
     * URL returns with no change.
     */
    public static void downloadImageToPrefs(String imageUrl, File outputDir, String filename,
                                            SharedPreferences.Editor editor, String prefsKey) {
        if (imageUrl == null || imageUrl.isEmpty()) return;
        File outputFile = new File(outputDir, filename);
        try {
            URL url = new URL(imageUrl);
            // Both timeouts are 10 seconds, so a stalled server can't block the applying thread
            // for long.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Both streams close when the block ends. The finally clause disconnects the
            // connection even when reading fails.
            try (InputStream inputStream = connection.getInputStream();
                 FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                // Store the file path in SharedPreferences
                editor.putString(prefsKey, outputFile.getAbsolutePath());
                // The key is staged only after the whole body has been copied. A failure part way
                // through leaves the key unset, though a partial file may remain on disk.
                Log.d("ThemeApply", "Saved widget image: " + outputFile.getAbsolutePath());
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Every failure, a bad URL, a network error or a write error, is logged and swallowed,
            // so the caller continues.
            Log.e("ThemeApply", "Error downloading widget image: " + imageUrl, e);
        }
    }

    /**
     * Replaces the button background with a filled, rounded shape. updateApplyButton calls it
     * after every label change.
     */
    public final void applyRoundedBackground() {
        float radiusInDp = 28f;
        // Converts 28 dp to pixels. At a display density of 3.0 this gives 84 px.
        float radiusInPx = radiusInDp * getResources().getDisplayMetrics().density;

        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(radiusInPx);
        shape.setColor(Color.parseColor("#0084FF"));

        applyButton.setBackground(shape);
    }

    /**
     * Must be called before the activity finishes for the caller to receive anything. With no
     * position or no theme, no result is set.
     */
    public final void setResultData() {
        // Essential check: only send data if we have a valid position
        if (itemPosition != -1 && themeItem != null) {
            // 1. Serialize the themeItem object to JSON
            String updatedThemeJson = new Gson().toJson(themeItem);

            // The whole theme object goes back as JSON, so the caller can replace its row at
            // updated_position.
            Intent resultIntent = new Intent();
            resultIntent.putExtra("updated_theme_json", updatedThemeJson);
            resultIntent.putExtra("updated_position", itemPosition);
            // This flag is always sent as true whenever a result is sent.
            resultIntent.putExtra("isWallpaperApplied", true);

            // 2. Set the result before the activity finishes
            setResult(Activity.RESULT_OK, resultIntent);
        }
    }
    
    /**
     * The positive button passes forTypeface and targetZip to UnlockClickListener. The negative
     * button has a null listener, so cancelling only closes the dialog.
     */
    public final void showUnlockDialog(File targetZip, boolean forTypeface) {
        AlertDialogBuilder builder = new AlertDialogBuilder(new ContextThemeWrapper(this, R.style.MaterialDialogTheme));
        String title = activityContext.getString(R.string.unlock_premium_theme);
        DialogParams params = (DialogParams) builder.params;
        params.title = title;
        params.message = activityContext.getString(R.string.free_theme_unlock_x, themeItem.name);
        // The message formats the theme's name into the free-unlock string.
        builder.setPositiveButton(activityContext.getString(R.string.unlock_for_free), new UnlockClickListener(this, forTypeface, targetZip));
        builder.setNegativeButton(activityContext.getString(R.string.cancel), null);
        builder.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before setContentView.
        ActivityThemeSetup.apply(this);
        setContentView(R.layout.activity_theme_detail);

        // Assigned before any view setup, because the methods called below read activityContext.
        activityContext = this;

        View rootView = findViewById(android.R.id.content);
        // Pads the content root and applies the white store color.
        FileUtils.applyViewPadding(rootView, getColor(R.color.neon_store_white), true, true);

        Window window = getWindow();
        window.getDecorView();
        // Picks the system bar controller by API level: Api35BarController from 35,
        // WindowInsetsCompat2 from 30, and EdgeToEdgeWindowBase below that. The navigation bar is
        // light only when the app is not in dark mode.
        int sdkInt = Build.VERSION.SDK_INT;
        (sdkInt >= 35 ? new Api35BarController(window)
                : sdkInt >= 30 ? new WindowInsetsCompat2(window) : new EdgeToEdgeWindowBase(window))
                .setLightNavigationBar(!LauncherUtils.isDarkMode(this));

        
        // Every view is looked up before any listener or text is set, so all fields below are
        // filled before use.
        backButton = findViewById(R.id.iv_back);
        shareButton = findViewById(R.id.iv_share);
        titleView = findViewById(R.id.tv_theme_title);
        priceView = findViewById(R.id.tv_price);
        statsView = findViewById(R.id.tv_theme_stats);
        applyButton = findViewById(R.id.btn_apply);
        previewPager = findViewById(R.id.vp_previews);
        progressIndicator = findViewById(R.id.progressBar);
        previewLoadingIndicator = findViewById(R.id.pb_preview_loading);
        // themeItem stays null if the extra is missing. Then none of the views are filled, and
        // updateApplyButton returns without setting a listener on the apply button.
        String json = getIntent().getStringExtra("item_json");
        if (json != null) {
            themeItem = new Gson().fromJson(json, ThemeItem.class);
        }
        // Defaults to -1 when no position was passed.
        itemPosition = getIntent().getIntExtra("position", -1);
        // Render theme data
        if (themeItem != null) {
            titleView.setText(themeItem.name);

            // The price label shows only paid or free. No amount is shown.
            priceView.setText(activityContext.getString(themeItem.isPaid ? R.string.price_paid : R.string.price_free));

            // Format stats
            String size = themeItem.iconPack != null ? FileUtils.formatFileSize(themeItem.iconPack.iconPackSize) : "";
            // A missing icon pack gives an empty size string in the stats text.
            String downloads = String.valueOf(themeItem.downloadCount);
            statsView.setText(getString(R.string.stats_format, size, downloads));

            // The same adapter is later given the preview cache folder, either directly or through
            // SyncTask.
            ThemeContentAdapter adapter = new ThemeContentAdapter(this, themeItem, (byte) 2);
            previewPager.setAdapter(adapter);
            previewPager.setOffscreenPageLimit(3);
            // A ViewPager2's first child is its internal RecyclerView. Turning its overscroll off
            // removes the edge glow.
            previewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);

            // Load preview icons if available
            if (themeItem.iconPack != null && themeItem.iconPack.previewIconsZip != null && !themeItem.iconPack.previewIconsZip.isEmpty()) {
                // A pack without an id shares the "default" cache folder.
                String id = (themeItem.iconPack.id != null) ? themeItem.iconPack.id : "default";
                File cacheFolder = new File(getExternalFilesDir("preview_icons_cache"), id);
                
                // listFiles returns null for a path that isn't a readable folder. Both null and an
                // empty folder count as no cache.
                File[] files = cacheFolder.isDirectory() ? cacheFolder.listFiles() : null;
                if (files != null && files.length > 0) {
                    // A non-empty cache is shown at once, and no network thread is started.
                    adapter.state = cacheFolder;
                    adapter.notifyDataSetChanged();
                } else {
                    // The spinner is shown before SyncTask starts on its own thread, which gets
                    // the id, the folder and the adapter.
                    previewLoadingIndicator.setVisibility(View.VISIBLE);
                    new Thread(new SyncTask(this, id, cacheFolder, adapter, (byte) 19)).start();
                }
            }
        }
        // The back icon and the share icon use the same listener class, told apart by tags 0 and
        // 1.
        backButton.setOnClickListener(new ThemeDetailClickListener(this, (byte) 0));
        // Registers a BackHandler for system back presses, with this activity passed to it.
        getOnBackPressedDispatcher().addCallback(this, new BackHandler((byte) 11, this, false));
        shareButton.setOnClickListener(new ThemeDetailClickListener(this, (byte) 1));
        // Called last, once themeItem and the button exist, to set the button's first state.
        updateApplyButton();
    }

    /**
     * The appfilter is written next to the zip as "abc_appfilter.xml" for "abc.zip", the file
     * applyIconPack checks first. An earlier file for the same pack is overwritten.
     */
    public static void downloadAppFilter(File targetZip, String url) throws IOException {
        // The folder is created if needed. mkdirs also creates missing parents.
        File parentDir = targetZip.getParentFile();
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs();
        }
        // The read and connect timeouts are 15 seconds each. Any IOException goes to the caller,
        // unlike downloadImageToPrefs, which swallows its errors.
        File appFilterFile = new File(parentDir, targetZip.getName().replace(".zip", "_appfilter.xml"));
        URL downloadUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) downloadUrl.openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);

        // Opening the output file truncates any earlier appfilter. A failure part way through can
        // leave a partial file, which applyIconPack would then prefer over the extracted copy.
        try (InputStream inputStream = connection.getInputStream();
             FileOutputStream outputStream = new FileOutputStream(appFilterFile)) {

            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Saves the wallpaper as "abc_wallpaper.jpg" beside "abc.zip", the exact name
     * applyWallpaperFromDisk looks for. Any IOException goes to the caller.
     */
    public static void downloadWallpaperImage(File targetZip, String wallpaperUrl) throws IOException {
        File parentDir = targetZip.getParentFile();
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs();
        }
        // The name is derived the same way as in applyWallpaperFromDisk, so a change here must be
        // matched there.
        String wallpaperName = targetZip.getName().replace(".zip", "_wallpaper.jpg");
        File wallpaperFile = new File(parentDir, wallpaperName);
        URL downloadUrl = new URL(wallpaperUrl);
        HttpURLConnection connection = (HttpURLConnection) downloadUrl.openConnection();
        // Uses the same 15-second connect and read timeouts as downloadAppFilter.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);

        // The body is copied in 8 KB chunks into a truncated file. Both streams close and the
        // connection disconnects even on failure.
        try (InputStream inputStream = connection.getInputStream();
             FileOutputStream outputStream = new FileOutputStream(wallpaperFile)) {

            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } finally {
            connection.disconnect();
        }
    }
}
