/*
 * Shows the home screen settings and turns each change into a flag in the static pendingChanges
 * bundle through putChangeFlag. onCreate loads the saved values into the switches with bindToggle,
 * wires the grid rows to GridPickerActivity for results, and starts a background read of the
 * swipe-down gesture. It then draws the preview before loading the system wallpaper into it on a
 * new thread. onResume rewrites the grid size texts, and buildResultBundle later copies the
 * collected flags out for the caller.
 */
package com.mh.xiaomilauncher.activity;

import android.content.Context;
import android.os.Bundle;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.roshan.apps.neon.R;

import unnamed.ActivityHomeScreenSettingsBinding;
import unnamed.AlertDialogBuilder;
import unnamed.AppPrefs;
import unnamed.BaseActivity;
import unnamed.ColorUtils;
import unnamed.DeferredAction2;
import unnamed.DialogClickHandler;
import unnamed.DialogParams;
import unnamed.ExecutorFactory;
import unnamed.GestureEntry;
import unnamed.GridSizeUtils;
import unnamed.HomeBackgroundTask;
import unnamed.MultiPurposeHandler;
import unnamed.Refreshable;
import unnamed.SettingsToggleListener;
import unnamed.SettingsUtils;

/**
 * Home screen settings. Each change a setting makes is recorded as a flag in pendingChanges; the
 * launcher settings hand them back to the home screen when they close.
 */
public class HomeScreenSettingsActivity extends BaseActivity {
    // Flags of the changes made since the home screen last applied them.
    public static final Bundle pendingChanges = new Bundle();
    // The swipe-down action that the control center replaced, restored when it is turned off.
    public static GestureEntry pendingShortcut;
    // Title of the swipe-down action last chosen while the control center is on.
    public static String pendingAction;

    // Set while a switch is changed by code, so its listener ignores the change.
    public boolean restoringState;
    // Counts the control-center switch changes; a background update applies only to the latest.
    public int displayMode;
    public String controlCenterTitle;
    public boolean controlCenterEnabled;
    public ActivityHomeScreenSettingsBinding binding;
    // The home preview at the top: the wallpaper with the camera and settings shortcuts.
    public Refreshable preview;
    // The grid pickers; MultiPurposeHandler 22/23 turn their results into change flags.
    public final ActivityResultLauncher<android.content.Intent> gridSizeLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiPurposeHandler((byte) 22));
    public final ActivityResultLauncher<android.content.Intent> appGridLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiPurposeHandler((byte) 23));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeScreenSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.back.setOnClickListener(v -> finish());
        // The defaults given to getBoolean are what a switch shows when the setting has never been
        // saved.
        SharedPreferences prefs = AppPrefs.getAppPreferences(getApplicationContext());
        binding.gridSizeRow.setOnClickListener(v -> gridSizeLauncher.launch(GridPickerActivity.createIntent(this, 0)));
        binding.appGridRow.setOnClickListener(v -> appGridLauncher.launch(GridPickerActivity.createIntent(this, 1)));
        // The last argument is the SettingsToggleListener kind for that switch; kind 4 goes to the
        // swipe-down switch below.
        bindToggle(binding.appsButtonToggle, prefs.getBoolean("showAppsButton", false), 0);
        bindToggle(binding.lockLayoutToggle, SettingsUtils.isHomeLayoutLocked(this), 1);
        bindToggle(binding.shortcutToggle, prefs.getBoolean("createAppShortcutEnable", true), 2);
        bindToggle(binding.badgesToggle, prefs.getBoolean("appIconBadges", true), 3);
        bindToggle(binding.rotateToggle, prefs.getBoolean("homeRotateLandscape", false), 5);
        bindToggle(binding.labelsToggle, SettingsUtils.isShowLabels(this), 6);
        bindToggle(binding.searchBarToggle, SettingsUtils.isShowSearchBar(this), 7);
        // Any saved style other than "number" is shown as dot.
        binding.badgeStyleValue.setText("number".equals(SettingsUtils.getBadgeStyle(this)) ? R.string.badge_style_number : R.string.badge_style_dot);
        binding.badgeStyleRow.setOnClickListener(v -> showBadgeStyleDialog());
        // The swipe-down row stays disabled until the current gesture is read (DeferredAction2 5,
        // then SettingsUpdateRunnable for this displayMode).
        binding.swipeDownSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, (byte) 4));
        // The current gesture is read through ExecutorFactory, off the UI thread.
        ExecutorFactory.execute(new DeferredAction2(this, displayMode, (byte) 5));
        preview = new Refreshable(this, binding.previewImage, binding.previewSlots, binding.previewSearch);
        // The preview is drawn once now; the thread below then loads the system wallpaper
        // (FLAG_SYSTEM) into it.
        preview.refresh();
        new Thread(new HomeBackgroundTask(preview, 1, android.app.WallpaperManager.FLAG_SYSTEM, (byte) 1)).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again in onResume, so the rows show a size just picked in GridPickerActivity.
        binding.gridSizeValue.setText(GridSizeUtils.formatGridSize(this, 0, ColorUtils.getGridSize(this, 0)));
        binding.appGridValue.setText(GridSizeUtils.formatGridSize(this, 1, ColorUtils.getGridSize(this, 1)));
    }

    public void bindToggle(CompoundButton toggle, boolean checked, int switchId) {
        // The state is set before the listener is attached, so the initial value sets no change
        // flag.
        toggle.setChecked(checked);
        toggle.setOnCheckedChangeListener(new SettingsToggleListener(this, (byte) switchId));
    }

    /** Number or dot badges; DialogClickHandler kind 0 saves the choice and updates the row. */
    public void showBadgeStyleDialog() {
        String[] styles = {"number", "dot"};
        // Index into styles and into the dialog items, both ordered number then dot.
        int current = "number".equals(SettingsUtils.getBadgeStyle(this)) ? 0 : 1;
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        DialogParams params = (DialogParams) builder.params;
        params.title = getString(R.string.badge_style);
        params.items = new CharSequence[]{getString(R.string.badge_style_number), getString(R.string.badge_style_dot)};
        params.checkable = true;
        params.checkedItem = current;
        // The handler gets the current index and the style keys, so it can save the chosen one.
        params.itemListener = new DialogClickHandler(this, current, styles);
        params.cancelable = true;
        builder.show();
    }

    public static void putChangeFlag(String flag) {
        // Flags are only ever set to true, and the bundle is static, so they stay after this
        // activity closes.
        pendingChanges.putBoolean(flag, true);
    }

    /**
     * A copy of the change flags for the caller's result, or null when nothing changed.
     */
    public static Bundle buildResultBundle(Context context) {
        // Returning null tells the caller there is nothing to apply.
        if (pendingChanges.isEmpty()) {
            return null;
        }
        // Returns a copy, so flags added to pendingChanges later do not change a result already
        // handed out.
        return new Bundle(pendingChanges);
    }
}
