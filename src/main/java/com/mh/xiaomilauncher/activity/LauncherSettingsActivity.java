/*
 * Hosts the launcher's settings screen. onCreate inflates the binding, styles the cards and wires
 * each row either to onClick or to its own toggle listener; it also decides whether ads, consent
 * and premium badges appear, while onResume refreshes the values that other screens can change. A
 * click opens another activity, shows a choice dialog whose listeners apply the pick, or runs a
 * premium-gated backup or restore. On API 33 and below, backup and restore go through
 * EasyPermissions; above Q they need a persisted document-tree grant, and onActivityResult codes
 * 46 and 47 resume the flow after the folder picker. On leaving, finishWithResults packs the
 * session's change flags into one result Intent before the reveal animation closes the screen.
 */
package com.mh.xiaomilauncher.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.mh.xiaomilauncher.activity.gesture.GestureSettings;
import com.mh.xiaomilauncher.background.WallpapersActivity;
import com.mh.xiaomilauncher.depth.DepthSettingsActivity;
import com.roshan.apps.neon.R;

import androidx.activity.result.ActivityResultLauncher;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.ActivityLauncherSettingsBinding;
import unnamed.ActivityThemeSetup;
import unnamed.AppPrefs;
import unnamed.ExecutorFactory;
import unnamed.BackupStorage;
import unnamed.BannerAdListener;
import unnamed.AdRequestBuilder;
import unnamed.AdBannerView;
import unnamed.BaseActivity;
import unnamed.ChoiceApplyListener;
import unnamed.ChoiceIndexListener;
import unnamed.ConfirmationDialog;
import unnamed.ConsentDialog;
import unnamed.FormDismissListener;
import unnamed.ConsentFormErrorListener;
import unnamed.ConsentManager;
import unnamed.ConsentRequestParams;
import unnamed.ConsentResultCallback;
import unnamed.ConsentUpdateErrorListener;
import unnamed.ConsentUpdateListener;
import unnamed.ConsentUpdateSuccessListener;
import unnamed.Logger2;
import unnamed.LauncherAndCacheHelper;
import unnamed.AlertDialogBuilder;
import unnamed.DialogDismissListener;
import unnamed.DialogParams;
import unnamed.FontContextWrapper;
import unnamed.GlowRenderer;
import unnamed.GlowSeekBarListener;
import unnamed.ColorUtils;
import unnamed.FileUtils;
import unnamed.GridSizeUtils;
import unnamed.LauncherPrefs;
import unnamed.LauncherUtils;
import unnamed.LockToggleListener;
import unnamed.MotionEffectToggleListener;
import unnamed.NavKeysChoiceListener;
import unnamed.PinDialog;
import unnamed.PinSetListener;
import unnamed.PrefToggleListener;
import unnamed.PremiumFeaturesDialog;
import unnamed.MaterialProgressDialog;
import unnamed.ActionHelper;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.SettingsAction;
import unnamed.SettingsBackCallback;
import unnamed.SettingsCheckedListener;
import unnamed.SettingsClickListener;
import unnamed.SettingsSearchWatcher;
import unnamed.SettingsStyler;
import unnamed.SettingsTask;
import unnamed.SettingsUtils;
import unnamed.SpinWheelHelper;
import unnamed.ToastUtil;

public class LauncherSettingsActivity extends BaseActivity
        implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    public static final int NONE = 0;

    /**
     * Self-reference assigned in onCreate once the binding and search are set up. Click handlers,
     * dialogs and finishWithResults use it as their context or host, so it is null before that
     * point.
     */
    public LauncherSettingsActivity activity;
    /**
     * Label of the PIN row. It switches to the change-PIN text whenever a saved PIN exists, both
     * during onCreate and when result code 13 comes back.
     */
    public TextView pinHideAppText;
    /**
     * Read by finishWithResults, which turns each flag that is true into a matching result extra
     * for the calling activity.
     */
    public boolean motionEffectChanged;
    public boolean pageAnimationChanged;
    /**
     * Screen point the reveal animation grows from. It is read from the launching Intent's x and y
     * extras, defaulting to 50 and 1400, and reused so the closing animation shrinks back to the
     * same point.
     */
    public int anchorX, anchorY;

    /**
     * True when the user is not ad-free and shouldShowAds allows ads. It gates the remove-ads row
     * and picks the account subtitle and chevron visibility in onCreate.
     */
    public boolean showRemoveAds;
    /**
     * Sent back as skuToUse next to isRemoveAds when adsRemoved is true.
     */
    public String sku;
    /**
     * Created only when every banner condition in onCreate holds, so it stays null otherwise;
     * onDestroy releases it only when it is non-null.
     */
    public AdBannerView bannerAd;
    /**
     * Wait dialog built in onCreate with cancel disabled, shown while the consent row waits for a
     * form update.
     */
    public MaterialProgressDialog loadingDialog;
    /**
     * The consent row shows consentForm directly when it is set; otherwise it asks consentManager
     * for an update using consentParams.
     */
    public ConsentManager consentManager;
    public ConsentDialog consentForm;
    public ConsentRequestParams consentParams;
    /**
     * When true, finishWithResults reports isRemoveAds together with skuToUse.
     */
    public boolean adsRemoved;
    public ActivityLauncherSettingsBinding binding;

    /**
     * Registered during field initialization because AndroidX requires registerForActivityResult
     * before the activity reaches STARTED. onClick launches the grid pickers through these
     * launchers instead of startActivityForResult.
     */
    public final ActivityResultLauncher gridSizeLauncher =
            (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActionHelper((byte) 3));
    public final ActivityResultLauncher appGridViewLauncher =
            (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActionHelper((byte) 3));
    /**
     * Added to the back-press dispatcher in onCreate with this activity as its lifecycle owner.
     */
    public final SettingsBackCallback backPressCallback =
            new SettingsBackCallback((byte) 8, this, false);

    /**
     * Makes sure the local backup folder exists, then shows the backup confirmation. Above Q the
     * app must also hold a document-tree grant for that folder. When BackupStorage returns none,
     * the system folder picker opens with request code 46, and onActivityResult checks the chosen
     * folder before showing the same confirmation.
     */
    public final void startBackup() {
        File backupDir = FileUtils.getBackupFolder(this);
        if (!backupDir.exists()) {
            backupDir.mkdirs();
        }

        // Build.VERSION_CODES.Q is API 29, so this branch covers API 30 and later, where the
        // backup folder is reached through a DocumentFile tree instead of plain file access.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            DocumentFile backupFolder = BackupStorage.getBackupFolder(LauncherSettingsActivity.this);
            if (backupFolder != null) {
                ConfirmationDialog confirmationDialog = new ConfirmationDialog(
                        LauncherSettingsActivity.this, "backup_confirmation", 0);
                confirmationDialog.show();
            } else {
                // The picker is started at the external storage root and given the backup folder's
                // path. Request code 46 ties its result to the backup branch of onActivityResult.
                FileUtils.openDocumentTree(LauncherSettingsActivity.this, android.os.Environment.getExternalStorageDirectory(), FileUtils.getBackupFolder(LauncherSettingsActivity.this).getPath(), 46);
            }
        } else {
            ConfirmationDialog confirmationDialog = new ConfirmationDialog(
                    LauncherSettingsActivity.this, "backup_confirmation", 0);
            confirmationDialog.show();
        }
    }

    /**
     * Returns true only when both Mi.db and MiPref are present. Above Q they are looked up in the
     * document tree; otherwise the local directory is listed. The local folder must exist in both
     * cases, so a tree grant alone never yields true.
     */
    public final boolean hasBackup() {
        boolean hasMiDbBackup = false;
        boolean hasMiPrefBackup = false;
        File backupFolder = FileUtils.getBackupFolder(this);
        if (backupFolder.exists()) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                DocumentFile folder = BackupStorage.getBackupFolder(this);
                if (folder != null) {
                    if (folder.findFile("Mi.db") != null
                            && folder.findFile("MiPref") != null) {
                        hasMiDbBackup = true;
                        hasMiPrefBackup = true;
                    }
                }
            } else {
                // listFiles returns null when the path is not a readable directory, and the null
                // check then leaves both flags false.
                File[] files = backupFolder.listFiles();
                if (files != null) {
                    for (File child : files) {
                        // OR-assignment keeps a flag true once any child has matched. For a folder
                        // holding Mi.db, notes.txt and MiPref, both flags end up true whatever the
                        // listing order.
                        hasMiDbBackup |= "Mi.db".equals(child.getName());
                        hasMiPrefBackup |= "MiPref".equals(child.getName());
                    }
                }
            }

            if (hasMiDbBackup && hasMiPrefBackup) {
                return true;
            } else {
                // Reached when either file is missing. java.io.File.delete removes a directory
                // only when it is empty, so a folder still holding files stays on disk and the
                // method returns false.
                backupFolder.delete();
            }
        }
        return false;
    }

    // Flag to prevent double restore
    public boolean restoreStarted = false;

    /**
     * Runs the restore as a SettingsTask on a new thread. restoreStarted stops repeated taps, or a
     * permission callback arriving after a click, from starting a second restore. This class only
     * ever sets the flag to true, so one activity instance restores at most once.
     */
    public final void startRestore() {
        if (restoreStarted) return;
        restoreStarted = true;
        new Thread(new SettingsTask(this, (byte) 1)).start();
    }

    /**
     * All extras go into one Intent, and each setResult call passes that same Intent, so the
     * caller receives every flag that was true. When no flag is true and buildResultBundle returns
     * null, no result is set and the caller sees the default RESULT_CANCELED. For example, a grid
     * change plus a motion-effect change returns RESULT_OK with isDesktopGridSizeChange and
     * isMotionEffectChanged both true.
     */
    public final void finishWithResults() {
        Intent intent = new Intent();
        if (LauncherPrefs.isDesktopGridSizeChanged(this)) {
            intent.putExtra("isDesktopGridSizeChange", true);
            setResult(RESULT_OK, intent);
        }
        if (adsRemoved) {
            intent.putExtra("isRemoveAds", true);
            setResult(RESULT_OK, intent);
        }
        if (adsRemoved) {
            intent.putExtra("isRemoveAds", true);
            intent.putExtra("skuToUse", sku);
            setResult(RESULT_OK, intent);
        }
        if (pageAnimationChanged) {
            intent.putExtra("isPageAnimationChanged", true);
            setResult(RESULT_OK, intent);
        }
        if (motionEffectChanged) {
            intent.putExtra("isMotionEffectChanged", true);
            setResult(RESULT_OK, intent);
        }
        // Propagate home screen settings results
        Bundle hsResults = HomeScreenSettingsActivity.buildResultBundle(this);
        // A null bundle means the home screen settings had nothing to report, so the result is
        // left as the earlier flags made it.
        if (hsResults != null) {
            intent.putExtras(hsResults);
            setResult(RESULT_OK, intent);
        }
        // The closing animation uses the same anchor as the opening reveal in onCreate, so the
        // screen collapses toward the point it grew from.
        LauncherUtils.finishWithReveal(activity, (RelativeLayout) binding.root, anchorX, anchorY);
    }

    /**
     * Runs before onCreate, so a font stored under applied_font_path in theme_prefs is wrapped
     * into the base context before any view is inflated. Without a stored path the base context is
     * used unchanged.
     */
    @Override
    public final void attachBaseContext(Context base) {
        android.content.SharedPreferences prefs = base.getSharedPreferences("theme_prefs", MODE_PRIVATE);
        String fontPath = prefs.getString("applied_font_path", null);
        if (fontPath != null) {
            super.attachBaseContext(new FontContextWrapper(base, fontPath));
        } else {
            super.attachBaseContext(base);
        }
    }

    /**
     * Once any permission is permanently denied, the system prompt can no longer appear, so the
     * app settings dialog is the only way left to grant it. In every other case a long toast
     * reports the missing permission and the backup or restore stops.
     */
    @Override
    public final void onPermissionsDenied(
            int requestCode,
            List perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Each text starts as null, so every isEmpty check falls back to its string resource.
            String rationale = null;
            rationale = TextUtils.isEmpty(rationale)
                    ? getString(R.string.rationale_ask_again)
                    : rationale;
            String title = null;
            title = TextUtils.isEmpty(title)
                    ? getString(R.string.title_settings_dialog)
                    : title;
            String positive = null;
            positive = TextUtils.isEmpty(positive)
                    ? getString(android.R.string.ok)
                    : positive;
            String negative = null;
            negative = TextUtils.isEmpty(negative)
                    ? getString(android.R.string.cancel)
                    : negative;
            // The settings screen returns with request code 16061, which onActivityResult sends to
            // its default case, so coming back from system settings does not retry the action.
            new AppSettingsDialog.Builder(this)
                    .setThemeResId(R.style.MaterialDialogFrame)
                    .setRationale(rationale)
                    .setTitle(title)
                    .setPositiveButton(positive)
                    .setNegativeButton(negative)
                    .setRequestCode(16061)
                    .build().show();
        } else {
            ToastUtil.makeText(
                    this,
                    R.string.permission_missing,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * EasyPermissions calls this from onRequestPermissionsResult. Code 36 comes from the backup
     * row and 37 from the restore row, and each resumes the action that asked for the permission.
     */
    @Override
    public final void onPermissionsGranted(
            int requestCode,
            List perms) {
        switch (requestCode) {
            case 36:
                startBackup();
                break;
            case 37:
                startRestore();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The PIN label is refreshed only when a PIN is now stored; an empty saved PIN leaves
            // the label as it was.
            case 13:
                if (!SettingsUtils.getSavedPin(this).equals("")) {
                    pinHideAppText.setText(
                            getString(R.string.change_pin));
                }
                break;
            // Code 19 comes from the theme screens. A successful result forwards only
            // isApplyDefaultTheme and closes through finish, so the extras finishWithResults would
            // add are not included.
            case 19:
                if (resultCode == RESULT_OK && data != null
                        && data.getExtras() != null) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("isApplyDefaultTheme",
                            data.getExtras().getBoolean("isApplyDefaultTheme"));
                    setResult(RESULT_OK, resultIntent);
                    finish();
                    return;
                }
                break;
            // Code 21 comes from the wallpaper screen. The whole result Intent is forwarded when
            // it reports an applied wallpaper or a default theme, which closes settings as well.
            case 21:
                if (resultCode == RESULT_OK && data != null) {
                    if (data.getBooleanExtra("isWallpaperApplied", false)) {
                        setResult(RESULT_OK, data);
                        finish();
                    }
                    if (data.getExtras() != null
                            && data.getExtras().getBoolean("isApplyDefaultTheme")) {
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }
                break;
            // Code 46 is the folder picker opened by startBackup. The grant is kept only when the
            // chosen tree's last path segment equals the backup folder's name: a tree path ending
            // in that folder name passes, while picking its parent shows the not-granted toast.
            case 46:
                if (resultCode == RESULT_OK) {
                    Uri treeUri = data.getData();
                    // Only the read and write bits are kept from the returned flags, because
                    // takePersistableUriPermission accepts only those mode flags.
                    int takeFlags = (data.getFlags()
                            & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                    if (treeUri != null) {
                        if (treeUri.getPath() != null
                                && new File(treeUri.getPath()).getName()
                                        .equals(FileUtils.getBackupFolder(LauncherSettingsActivity.this).getName())) {
                            // Persisting the grant keeps access to the tree after the app
                            // restarts; a grant that is not persisted lasts only until then.
                            getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
                            ConfirmationDialog confirmationDialog = new ConfirmationDialog(
                                    LauncherSettingsActivity.this, "backup_confirmation", 0);
                            confirmationDialog.show();
                        } else {
                            ToastUtil.makeText(
                                    LauncherSettingsActivity.this,
                                    R.string.folder_permission_not_granted,
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            // Code 47 runs the same folder check for the restore row. On success it shows the
            // restore confirmation instead of starting the restore straight away.
            case 47:
                if (resultCode == RESULT_OK) {
                    Uri treeUri = data.getData();
                    int takeFlags = (data.getFlags()
                            & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                    if (treeUri != null) {
                        if (treeUri.getPath() != null
                                && new File(treeUri.getPath()).getName()
                                        .equals(FileUtils.getBackupFolder(LauncherSettingsActivity.this).getName())) {
                            getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
                            ConfirmationDialog confirmationDialog = new ConfirmationDialog(
                                    LauncherSettingsActivity.this, "restore_confirmation", 0);
                            confirmationDialog.show();
                        } else {
                            ToastUtil.makeText(
                                    LauncherSettingsActivity.this,
                                    R.string.folder_permission_not_granted,
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Single dispatcher for every row registered in onCreate, chosen by view id. Premium rows
     * check MainActivity.isPremium and open the premium features dialog when it is false.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // When showRemoveAds is false, the remove-ads row does nothing on click.
        if (id == R.id.tv_remove_ads) {
            if (showRemoveAds) {
                new PremiumFeaturesDialog(activity).showDialog();
                return;
            }
        } else if (id == R.id.ll_lock_screen) {
            Intent intent = new Intent(
                    this,
                    ThemesActivity.class);
            // tab_pos picks the starting tab of the themes screen. This entry is not started for a
            // result, so a theme applied from it does not close settings.
            intent.putExtra("tab_pos", 1);
            startActivity(intent);
        } else if (id == R.id.tv_more_apps) {
            Intent intent = new Intent(
                    this,
                    ThemesActivity.class);
            intent.putExtra("tab_pos", 2);
            // Request code 19 lets a default-theme apply from this tab close settings too.
            startActivityForResult(intent, 19);

        } else if (id == R.id.ll_appearance) {
            LauncherUtils.showAppearanceDialog(this);

        } else if (id == R.id.tv_select_theme) {
            Intent intent = new Intent(
                    this,
                    ThemesNewActivity.class);
            intent.putExtra("tab_pos", 0);
            startActivityForResult(intent, 19);

        } else if (id == R.id.tv_daily_checkin) {
            activity.startActivity(
                    new Intent(
                            activity,
                            DailyCheckinActivity.class));

        } else if (id == R.id.tv_spin_wheel) {
            SpinWheelHelper.open(activity);

        } else if (id == R.id.ll_depth_settings) {
            startActivity(
                    new Intent(
                            activity,
                            DepthSettingsActivity.class));

        } else if (id == R.id.tv_wallpaper) {
            // Request code 21 sends the wallpaper screen's result to onActivityResult, where an
            // applied wallpaper closes settings.
            startActivityForResult(
                    new Intent(
                            activity,
                            WallpapersActivity.class),
                    21);

        } else if (id == R.id.ll_backup) {
            if (MainActivity.isPremium) {
                // TIRAMISU is API 33. Below it the storage permissions must be granted before
                // backing up; on 33 and later startBackup is called directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    String[] perms = MainActivity.storagePermissions;
                    if (!EasyPermissions.hasPermissions(
                            LauncherSettingsActivity.this,
                            perms)) {
                        // PermissionHelper is driven by hand. It shows a rationale dialog first
                        // when some permission was denied before, and otherwise makes the system
                        // request. Both use code 36, so a grant resumes the backup through
                        // onPermissionsGranted.
                        PermissionHelper permissionHelper =
                                PermissionHelper.newInstance(LauncherSettingsActivity.this);
                        String rationale = getString(R.string.rationale_storage_backup);
                        if (rationale == null) {
                            rationale = permissionHelper.getContext().getString(R.string.rationale_ask);
                        }
                        String positive = permissionHelper.getContext().getString(android.R.string.ok);
                        String negative = permissionHelper.getContext().getString(android.R.string.cancel);
                        String[] requested = perms.clone();
                        if (!EasyPermissions.hasPermissions(permissionHelper.getContext(), requested.clone())) {
                            String[] toRequest = requested.clone();
                            // One previously denied permission is enough to show the rationale for
                            // the whole set, and the return skips the direct request.
                            for (String perm : toRequest) {
                                if (permissionHelper.somePermissionDenied(perm)) {
                                    permissionHelper.showRequestPermissionRationale(rationale, positive, negative,
                                            R.style.MaterialDialogFrame, 36, toRequest);
                                    return;
                                }
                            }
                            permissionHelper.directRequestPermissions(36, toRequest);
                        } else {
                            // Already granted: report every permission as granted
                            Object host = permissionHelper.getHost();
                            String[] granted = requested.clone();
                            int[] grantResults = new int[granted.length];
                            for (int j = 0; j < granted.length; j++) {
                                // Zero is PackageManager.PERMISSION_GRANTED, so this result makes
                                // EasyPermissions report code 36 to onPermissionsGranted as though
                                // the user had just granted it.
                                grantResults[j] = 0;
                            }
                            EasyPermissions.onRequestPermissionsResult(36, granted, grantResults, host);
                        }
                    } else {
                        startBackup();
                    }
                } else {
                    startBackup();
                }
            } else {
                new PremiumFeaturesDialog(activity).showDialog();
            }
        } else if (id == R.id.ll_restore) {
            if (MainActivity.isPremium) {
                // Restore splits the opposite way from backup. Above Q a document-tree grant
                // decides; on Q and below the storage permissions are checked with code 37.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    DocumentFile backupFolder = BackupStorage.getBackupFolder(LauncherSettingsActivity.this);
                    if (backupFolder != null) {
                        startRestore();
                    } else {
                        // Code 47 resumes at the restore branch of onActivityResult once the user
                        // has picked a folder.
                        FileUtils.openDocumentTree(LauncherSettingsActivity.this, android.os.Environment.getExternalStorageDirectory(), FileUtils.getBackupFolder(LauncherSettingsActivity.this).getPath(), 47);
                    }
                } else {
                    String[] perms = MainActivity.storagePermissions;
                    if (!EasyPermissions.hasPermissions(
                            LauncherSettingsActivity.this,
                            perms)) {
                        PermissionHelper permissionHelper =
                                PermissionHelper.newInstance(LauncherSettingsActivity.this);
                        String rationale = getString(R.string.rationale_storage_restore);
                        if (rationale == null) {
                            rationale = permissionHelper.getContext().getString(R.string.rationale_ask);
                        }
                        String positive = permissionHelper.getContext().getString(android.R.string.ok);
                        String negative = permissionHelper.getContext().getString(android.R.string.cancel);
                        String[] requested = perms.clone();
                        if (!EasyPermissions.hasPermissions(permissionHelper.getContext(), requested.clone())) {
                            String[] toRequest = requested.clone();
                            for (String perm : toRequest) {
                                if (permissionHelper.somePermissionDenied(perm)) {
                                    permissionHelper.showRequestPermissionRationale(rationale, positive, negative,
                                            R.style.MaterialDialogFrame, 37, toRequest);
                                    return;
                                }
                            }
                            // Code 37 makes a later grant resume the restore through
                            // onPermissionsGranted.
                            permissionHelper.directRequestPermissions(37, toRequest);
                        } else {
                            // Already granted: report every permission as granted
                            Object host = permissionHelper.getHost();
                            String[] granted = requested.clone();
                            int[] grantResults = new int[granted.length];
                            for (int j = 0; j < granted.length; j++) {
                                grantResults[j] = 0;
                            }
                            // The same all-granted report as the backup branch, sent under code 37
                            // so the restore runs.
                            EasyPermissions.onRequestPermissionsResult(37, granted, grantResults, host);
                        }
                    } else {
                        startRestore();
                    }
                }
            } else {
                new PremiumFeaturesDialog(activity).showDialog();
            }
        } else if (id == R.id.tv_pin_hide_app) {
            // With no saved PIN, the dialog opens with a set-PIN listener; otherwise it opens in
            // change_pin mode.
            if (SettingsUtils.getSavedPin(activity).isEmpty()) {
                new PinDialog(
                        activity,
                        new PinSetListener(this, (byte) 15)).show();
            } else {
                new PinDialog(
                        activity,
                        "change_pin").show();
            }
        } else if (id == R.id.ll_grid_size) {
            // The grid-size row passes 0 and the app-grid row passes 1. onResume reads both grid
            // values again, so the row labels update after the picker returns.
            gridSizeLauncher.launch(GridPickerActivity.createIntent(this, 0), null);

        } else if (id == R.id.ll_app_grid_view) {
            appGridViewLauncher.launch(GridPickerActivity.createIntent(this, 1), null);

        } else if (id == R.id.tv_nav_keys) {
            SettingsAction navKeysAction = new SettingsAction(
                    this,
                    (byte) 22);
            // The labels are also the stored values, so the current mode is matched against them
            // to find the preselected index.
            String[] options = {
                    "Hide Nav Keys & Status Bar",
                    "Show Navigation Keys",
                    "Show Status Bar"};
            // Stays -1, leaving no option preselected, when the stored mode matches none of the
            // three labels.
            int checked = -1;
            String current = LauncherPrefs.getNavKeysMode(this);
            switch (current) {
                case "Hide Nav Keys & Status Bar" -> checked = 0;
                case "Show Navigation Keys" -> checked = 1;
                case "Show Status Bar" -> checked = 2;
                default -> {
                }
            }
            AlertDialogBuilder builder = new AlertDialogBuilder(
                    new ContextThemeWrapper(
                            this,
                            R.style.MaterialDialogTheme_Neon));
            String title = getString(R.string.select_an_option);
            ((DialogParams) builder.params).title = title;
            // The listener receives the index that was preselected along with the action, so it
            // can compare it with the tapped option.
            builder.setSingleChoiceItems(
                    options,
                    checked,
                    new NavKeysChoiceListener(
                            navKeysAction,
                            checked));
            builder.create().show();

        } else if (id == R.id.ll_gesture_settings) {
            if (MainActivity.isPremium) {
                startActivity(
                        new Intent(
                                this,
                                GestureSettings.class));
            } else {
                new PremiumFeaturesDialog(activity).showDialog();
            }

        } else if (id == R.id.iv_guide) {
            startActivity(
                    new Intent(
                            this,
                            IntroActivity.class));

        } else if (id == R.id.iv_share) {
            try {
                // startActivity throws when no app handles ACTION_SEND, and the catch turns that
                // into a toast.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The shared text is built from this app's own package name, so it stays correct
                // if the package is renamed.
                sharingIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id="
                                + getApplicationInfo().packageName);
                startActivity(sharingIntent);
            } catch (Exception e) {
                ToastUtil.makeText(
                        this,
                        R.string.feature_not_supported,
                        Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.iv_rate_us) {
            new SettingsAction(
                    this,
                    (byte) 19)
                    .run();

        } else if (id == R.id.tv_launcher_settings) {
            try {
                // The catch covers devices where the default-launcher request cannot be started.
                new LauncherAndCacheHelper(
                        this,
                        (byte) 20).requestDefaultLauncher();
            } catch (Exception e) {
                ToastUtil.makeText(
                        this,
                        R.string.feature_not_supported,
                        Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.tv_launcher_control_center) {
            ((ToggleButton) binding.controlCenterToggle).toggle();

        } else if (id == R.id.tv_notification_settings) {
            try {
                // The catch covers devices with no notification-listener settings screen.
                startActivity(
                        new Intent(
                                "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            } catch (Exception e) {
                ToastUtil.makeText(
                        this,
                        R.string.feature_not_supported,
                        Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.ll_consent) {
            // A form already loaded is shown at once. Otherwise the wait dialog covers the consent
            // update request, and it is skipped while the activity is finishing so no dialog opens
            // on a closing window.
            if (consentForm != null) {
                ConsentDialog tempForm = consentForm;
                tempForm.show(activity, new FormDismissListener(null, (byte) 0));
            } else {
                if (loadingDialog != null && !isFinishing()) {
                    loadingDialog.show();
                }
                consentManager.requestConsentUpdate(
                        LauncherSettingsActivity.this,
                        consentParams,
                        new ConsentUpdateSuccessListener(this, (byte) 13),
                        new ConsentFormErrorListener(this, (byte) 15));
            }
        } else if (id == R.id.ll_page_animation) {
            if (MainActivity.isPremium) {
                // Display names line up with enumValues by position, so entry j labels the value
                // at j.
                String[] names = {
                        getString(R.string.anim_none),
                        getString(R.string.anim_depth),
                        getString(R.string.anim_zoom),
                        getString(R.string.anim_fade),
                        getString(R.string.anim_cube),
                        getString(R.string.anim_flip),
                        getString(R.string.anim_roll)
                };

                // Current preference logic
                android.content.SharedPreferences pageAnimPrefs = AppPrefs.getAppPreferences(getApplicationContext());
                // The default DEPTH maps to index 1. A stored value that matches no entry keeps
                // index 0, which is NONE.
                String current = pageAnimPrefs.getString("page_animation", "DEPTH");

                // Map current enum pref to index
                int selectedIndex = 0;
                String[] enumValues = {"NONE", "DEPTH", "ZOOM", "FADE", "CUBE", "FLIP", "ROLL"};
                for (int j = 0; j < enumValues.length; j++) {
                    if (enumValues[j].equals(current)) {
                        selectedIndex = j;
                        break;
                    }
                }

                // One-element array shared by both listeners: ChoiceIndexListener records the
                // tapped position, and ChoiceApplyListener reads it together with enumValues when
                // OK is pressed.
                int[] selectedIndexRef = new int[]{selectedIndex};

                AlertDialogBuilder builder = new AlertDialogBuilder(
                        new ContextThemeWrapper(this, R.style.MaterialDialogTheme_Neon));
                String title = activity.getString(R.string.select_page_animation);
                ((DialogParams) builder.params).title = title;
                builder.setSingleChoiceItems(names, selectedIndex, new ChoiceIndexListener(selectedIndexRef, (byte) 0));
                builder.setNegativeButton(activity.getString(R.string.cancel), new DialogDismissListener((byte) 3));
                builder.setPositiveButton(activity.getString(android.R.string.ok),
                        new ChoiceApplyListener(this, enumValues, selectedIndexRef, (byte) 0));
                builder.show();
            } else {
                new PremiumFeaturesDialog(activity).showDialog();
            }
        } else if (id == R.id.ll_particle_effect) {
            if (MainActivity.isPremium) {
                // Labels line up with effectValues by position, so the stored default DEFAULT is
                // index 0.
                String[] effectNames = {
                        getString(R.string.remove_effect_default),
                        getString(R.string.effect_disintegrate),
                        getString(R.string.effect_explode),
                        getString(R.string.effect_implode),
                        getString(R.string.effect_spiral),
                        getString(R.string.effect_fade),
                        getString(R.string.effect_water_fall),
                        getString(R.string.effect_collapse)
                };
                String[] effectValues = {
                        "DEFAULT", "DISINTEGRATE", "EXPLODE", "IMPLODE",
                        "SPIRAL", "FADE", "WATER_FALL", "COLLAPSE"
                };

                android.content.SharedPreferences piPrefs = AppPrefs.getAppPreferences(getApplicationContext());
                String currentPfx = piPrefs.getString("icon_remove_effect", "DEFAULT");

                int fxIndex = 0;
                for (int j = 0; j < effectValues.length; j++) {
                    if (effectValues[j].equals(currentPfx)) {
                        fxIndex = j;
                        break;
                    }
                }

                // The same one-element array pattern as the page animation dialog, holding the
                // effect index until OK.
                int[] fxRef = new int[]{fxIndex};

                // This dialog uses MaterialDialogTheme rather than the Neon variant the other
                // choice dialogs use, and it sets its title through setTitle.
                AlertDialogBuilder builder = new AlertDialogBuilder(
                        new ContextThemeWrapper(this, R.style.MaterialDialogTheme));
                builder.setTitle(R.string.particle_effect);
                builder.setSingleChoiceItems(effectNames, fxIndex, new ChoiceIndexListener(fxRef, (byte) 1));
                builder.setNegativeButton(activity.getString(R.string.cancel), new DialogDismissListener((byte) 4));
                builder.setPositiveButton(activity.getString(android.R.string.ok),
                        new ChoiceApplyListener(this, effectValues, fxRef, (byte) 1));
                builder.show();
            } else {
                new PremiumFeaturesDialog(activity).showDialog();
            }
        } else if (id == R.id.iv_back) {
            // The back icon leaves through the same result-building path as the back-press
            // callback.
            finishWithResults();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before inflation so the inflated views pick it up.
        ActivityThemeSetup.apply(this);

        // If inflation or the debug card setup throws, a long toast is shown and finish is called.
        try {
            binding = ActivityLauncherSettingsBinding.inflate(getLayoutInflater());
            setContentView((RelativeLayout) binding.root);

            // Show debug unlock toggle only for debug builds
            android.view.View debugUnlockCard = findViewById(R.id.rl_debug_unlock_pro);
            if (debugUnlockCard != null) {
                // FLAG_DEBUGGABLE is set only for debuggable builds, so builds without it hide the
                // card.
                boolean isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                if (!isDebug) {
                    debugUnlockCard.setVisibility(android.view.View.GONE);
                } else {
                    debugUnlockCard.setVisibility(android.view.View.VISIBLE);
                    android.widget.ToggleButton tgUnlock =
                            findViewById(R.id.cb_debug_unlock_pro);
                    // debug_unlock_pro defaults to true, so a debuggable build starts with the
                    // toggle on until the user turns it off.
                    tgUnlock.setChecked((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                            && AppPrefs.getAppPreferences(getApplicationContext())
                                    .getBoolean("debug_unlock_pro", true));
                    tgUnlock.setOnCheckedChangeListener(new SettingsCheckedListener(this, (byte) 2));
                }
            }
        } catch (Exception e) {
            ToastUtil.makeText(
                    this,
                    R.string.something_went_wrong,
                    Toast.LENGTH_LONG).show();
            finish();
        }


        Window window = getWindow();
        // Makes the root draw edge to edge before the bar appearance is chosen below.
        LauncherUtils.applyEdgeToEdge((RelativeLayout) binding.root, -2, true, true);
        window.getDecorView();
        // The insets controller picks its implementation by API level.
        // Light bars are used when the app is not in dark mode.
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
        insetsController.setAppearanceLightStatusBars(!LauncherUtils.isDarkMode(this));
        insetsController.setAppearanceLightNavigationBars(!LauncherUtils.isDarkMode(this));

        if (binding != null) {
            SettingsStyler.applyTheme(this, (RelativeLayout) binding.root);
            ArrayList<ViewGroup> items = new ArrayList<>();
            ViewGroup container = ((LinearLayout) binding.settingsContainer);
            // Cards are collected from firstSection onward. If firstSection is not a direct child,
            // indexOfChild returns -1, the i >= 0 check ends the loop at once and the list stays
            // empty.
            int start = container.indexOfChild(((LinearLayout) binding.firstSection));
            for (int i = start; i >= 0 && i < container.getChildCount(); i++) {
                if (container.getChildAt(i) instanceof ViewGroup) {
                    ViewGroup card = ((ViewGroup) container.getChildAt(i));
                    items.add(card);
                }
            }
            for (ViewGroup card : items) {
                // Clipping to the outline keeps child content inside the shape of the card's
                // background.
                card.setClipToOutline(true);
            }

            SettingsStyler.setupCollapsingTitle(((ScrollView) binding.scrollView), ((TextView) binding.largeTitle),
                    ((TextView) binding.toolbarTitle), ((View) binding.toolbarDivider));

            TextView searchInput = (EditText) binding.searchInput;
            // The search watcher gets this same card list, so only the cards from firstSection
            // onward take part in filtering.
            searchInput.addTextChangedListener(new SettingsSearchWatcher(items, new HashSet<>(), (byte) 1));
        }

        activity = this;
        // Defaults of 50 and 1400 apply when the launcher passed no anchor extras.
        anchorX = getIntent().getIntExtra("x", 50);
        anchorY = getIntent().getIntExtra("y", 1400);
        LauncherUtils.startRevealAnimation((RelativeLayout) binding.root, anchorX, anchorY);
        // With this activity as lifecycle owner, the dispatcher removes the callback when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);

        // Built here so the consent row can show it later; disableCancel keeps the user from
        // dismissing it while the form loads.
        loadingDialog = new MaterialProgressDialog(activity, false);
        loadingDialog.setTitle(activity.getString(R.string.please_wait));
        loadingDialog.disableCancel();
        loadingDialog.setMessage(activity.getString(R.string.loading_form));

        // Shared by the hide-apps and file-manager lock toggles below.
        android.content.SharedPreferences prefs = AppPrefs.getAppPreferences(getApplicationContext());

        LinearLayout llBanner = (LinearLayout) findViewById(R.id.adContainer);
        // The banner shows only when the user is not ad-free, is_show_banner is true (it defaults
        // to false) and shouldShowAds agrees. Otherwise the container is hidden.
        if (!MainActivity.isAdFree(this)
                && AppPrefs.getAppPreferences(activity.getApplicationContext()).getBoolean("is_show_banner", false)
                && SettingsUtils.shouldShowAds(this)) {
            llBanner.setVisibility(View.VISIBLE);
            bannerAd = new AdBannerView(this);
            bannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
            llBanner.addView(bannerAd);

            AdBannerView adView = bannerAd;
            AdRequestBuilder adRequest = new AdRequestBuilder((byte) 1);
            adView.loadAd(adRequest);

            // The listener gets the container so it can react to the banner's load outcome.
            bannerAd.setAdListener(new BannerAdListener(llBanner, (byte) 2));
        } else {
            llBanner.setVisibility(View.GONE);
        }

        // The same checks as the banner without the is_show_banner flag, so the remove-ads offer
        // can appear even when no banner is shown.
        showRemoveAds = !MainActivity.isAdFree(this)
                && SettingsUtils.shouldShowAds(this);

        android.widget.TextView acctSubInit = findViewById(R.id.tv_account_sub);
        if (acctSubInit != null) {
            // Non-ad-free users see the unlock-premium subtitle; the others see the
            // rewarded-unlock text.
            acctSubInit.setText(showRemoveAds
                    ? R.string.unlock_premium_features
                    : R.string.rewarded_unlock_premium);
        }
        android.view.View acctChevron = findViewById(R.id.iv_account_chevron);
        if (acctChevron != null) {
            acctChevron.setVisibility(showRemoveAds
                    ? android.view.View.VISIBLE : android.view.View.GONE);
        }

        // Pro badges are shown only while premium is locked
        int proMiniVis = MainActivity.isPremium
                ? android.view.View.GONE : android.view.View.VISIBLE;
        // Badges of the six premium-gated rows, all shown or all hidden together. An id missing
        // from the layout is skipped by the null check.
        int[] proMiniIds = {
            R.id.iv_pro_mini_gesture_settings,
            R.id.iv_pro_mini_backup,
            R.id.iv_pro_mini_restore,
            R.id.iv_pro_mini_file_manager,
            R.id.iv_pro_mini_page_animation,
            R.id.iv_pro_mini_icon_removal_effect
        };
        for (int miniId : proMiniIds) {
            android.view.View miniView = findViewById(miniId);
            if (miniView != null) {
                miniView.setVisibility(proMiniVis);
            }
        }

        // Consent is only requested for users without premium.
        if (!MainActivity.isPremium) {
            LauncherSettingsActivity currentActivity = activity;
            ConsentResultCallback consentCallback = new ConsentResultCallback((Object) this);
            if (currentActivity != null) {
                ConsentManager manager = ConsentManager.getInstance(currentActivity);
                manager.requestConsentUpdate(currentActivity, new ConsentRequestParams((byte) 28),
                        new ConsentUpdateListener(consentCallback, manager, (byte) 26),
                        new ConsentUpdateErrorListener((byte) 5));
            }
        }

        // Unlike the other rows, the PIN row needs a field reference so onActivityResult can
        // relabel it.
        pinHideAppText = findViewById(R.id.tv_pin_hide_app);
        pinHideAppText.setOnClickListener(
                LauncherSettingsActivity.this);
        if (!SettingsUtils.getSavedPin(this).isEmpty()) {
            pinHideAppText.setText(getString(R.string.change_pin));
        }
        // Each row below routes into onClick by view id. A row missing from this list never
        // reaches its onClick branch.
        findViewById(R.id.iv_back).setOnClickListener(
                LauncherSettingsActivity.this);
        findViewById(R.id.iv_share).setOnClickListener(
                LauncherSettingsActivity.this);
        findViewById(R.id.iv_guide).setOnClickListener(
                LauncherSettingsActivity.this);
        findViewById(R.id.iv_rate_us).setOnClickListener(
                LauncherSettingsActivity.this);
        findViewById(R.id.tv_launcher_settings).setOnClickListener(
                LauncherSettingsActivity.this);
        findViewById(R.id.tv_launcher_control_center).setOnClickListener(
                LauncherSettingsActivity.this);
        findViewById(R.id.ll_consent).setOnClickListener(
                LauncherSettingsActivity.this);
        findViewById(R.id.tv_notification_settings).setOnClickListener(
                LauncherSettingsActivity.this);

        findViewById(R.id.ll_grid_size).setOnClickListener(
                LauncherSettingsActivity.this);
        // App Grid View launcher
        findViewById(R.id.ll_app_grid_view).setOnClickListener(
                LauncherSettingsActivity.this);

        findViewById(R.id.tv_remove_ads).setOnClickListener(
                LauncherSettingsActivity.this);
        findViewById(R.id.ll_lock_screen).setOnClickListener(
                LauncherSettingsActivity.this);
        findViewById(R.id.ll_backup).setOnClickListener(
                LauncherSettingsActivity.this);
        findViewById(R.id.ll_restore).setOnClickListener(
                LauncherSettingsActivity.this);
        findViewById(R.id.tv_more_apps).setOnClickListener(
                LauncherSettingsActivity.this);
        findViewById(R.id.tv_select_theme).setOnClickListener(
                LauncherSettingsActivity.this);
        findViewById(R.id.ll_appearance).setOnClickListener(
                LauncherSettingsActivity.this);
        findViewById(R.id.tv_daily_checkin).setOnClickListener(
                LauncherSettingsActivity.this);
        findViewById(R.id.tv_spin_wheel).setOnClickListener(
                LauncherSettingsActivity.this);
        findViewById(R.id.tv_wallpaper).setOnClickListener(
                LauncherSettingsActivity.this);
        findViewById(R.id.ll_depth_settings).setOnClickListener(
                LauncherSettingsActivity.this);
        findViewById(R.id.tv_nav_keys).setOnClickListener(
                LauncherSettingsActivity.this);
        findViewById(R.id.ll_gesture_settings).setOnClickListener(
                LauncherSettingsActivity.this);
        findViewById(R.id.ll_page_animation).setOnClickListener(
                LauncherSettingsActivity.this);
        findViewById(R.id.ll_particle_effect).setOnClickListener(
                LauncherSettingsActivity.this);

        // Every toggle's state is set before its listener attaches, so restoring the saved state
        // does not fire the listener. isPushNotiEnabled defaults to true; when it is false the
        // layout's initial state stays.
        ToggleButton cbPushNoti = findViewById(R.id.cb_push_noti);
        if (AppPrefs.getAppPreferences(activity.getApplicationContext())
                .getBoolean("isPushNotiEnabled", true)) {
            cbPushNoti.setChecked(true);
        }
        cbPushNoti.setOnCheckedChangeListener(new PrefToggleListener(this, (byte) 0));

        // The hide-apps state comes from LauncherPrefs, and its listener is given the shared prefs
        // and the toggle itself.
        ToggleButton cbHideApps = findViewById(R.id.cb_hide_apps);
        cbHideApps.setChecked(LauncherPrefs.isHideAppsEnabled(activity));
        cbHideApps.setOnCheckedChangeListener(new LockToggleListener(this, prefs, cbHideApps));

        // isStartLauncherEnabled defaults to true, and the same PrefToggleListener type is used
        // with a different selector.
        ToggleButton cbStartLauncher = findViewById(R.id.cb_start_launcher);
        if (AppPrefs.getAppPreferences(activity.getApplicationContext())
                .getBoolean("isStartLauncherEnabled", true)) {
            cbStartLauncher.setChecked(true);
        }
        cbStartLauncher.setOnCheckedChangeListener(new PrefToggleListener(this, (byte) 1));

        // The file-manager lock reads its own flag and passes the toggle and prefs in the reverse
        // order from the hide-apps listener.
        ToggleButton cbLockFileManager =
                findViewById(R.id.cb_lock_file_manager);
        cbLockFileManager.setChecked(LauncherPrefs.isFileManagerLocked(activity));
        cbLockFileManager.setOnCheckedChangeListener(new LockToggleListener(this, cbLockFileManager, prefs));

        ((ToggleButton) binding.liveBlurToggle)
                .setChecked(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        && SettingsUtils.isLiveGlassEnabled(activity));
        ((ToggleButton) binding.liveBlurToggle)
                .setOnCheckedChangeListener(new SettingsCheckedListener(this, (byte) 0));

        // Live blur needs API 31 (S). On older versions the summary explains this, the toggle and
        // row are disabled, the row is dimmed to 40% alpha, and the toggle stays unchecked because
        // of the SDK check above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ((LinearLayout) binding.liveBlurRow).setOnClickListener(new SettingsClickListener(this, (byte) 0));
        } else {
            ((TextView) binding.liveBlurSummary).setText(R.string.live_blur_needs_12);
            ((ToggleButton) binding.liveBlurToggle).setEnabled(false);
            ((LinearLayout) binding.liveBlurRow).setEnabled(false);
            ((LinearLayout) binding.liveBlurRow).setAlpha(0.4f);
        }

        ((ToggleButton) binding.iconGlowToggle)
                .setChecked(LauncherPrefs.isIconGlowEnabled(activity));
        ((ToggleButton) binding.iconGlowToggle)
                .setOnCheckedChangeListener(new SettingsCheckedListener(this, (byte) 1));
        ((LinearLayout) binding.iconGlowRow).setOnClickListener(new SettingsClickListener(this, (byte) 1));

        ToggleButton cbMotionEffect =
                findViewById(R.id.cb_motion_effect);
        // The motion effect toggle is only switched on here, never off, so a disabled preference
        // keeps the layout default.
        if (LauncherPrefs.isMotionEffectEnabled(activity)) {
            cbMotionEffect.setChecked(true);
        }
        cbMotionEffect.setOnCheckedChangeListener(new MotionEffectToggleListener(this, cbMotionEffect, (byte) 0));

        // Live glow preview seekbar
        android.widget.SeekBar sbGlowReachRef = findViewById(R.id.sb_glow_reach);
        android.widget.ImageView ivGlowPreviewRef = findViewById(R.id.iv_glow_preview);
        // The glow preview is built only when both the seek bar and the image exist in the layout.
        if (sbGlowReachRef != null && ivGlowPreviewRef != null) {
            float density = getResources().getDisplayMetrics().density;
            int capDp = 44;
            // Converts 44 dp to pixels. For example, density 2.75 gives round(121.0), which is 121
            // px, used for both the bitmap and the glow size.
            int capPx = Math.round(capDp * density);
            android.graphics.Bitmap originalIcon = null;
            try {
                android.graphics.drawable.Drawable launcherIcon =
                        getPackageManager().getApplicationIcon(getApplicationInfo());
                // The app icon is drawn onto a square ARGB_8888 bitmap of that size. Any
                // exception, including OutOfMemoryError, is logged and leaves originalIcon null.
                originalIcon = android.graphics.Bitmap.createBitmap(
                        capPx, capPx, android.graphics.Bitmap.Config.ARGB_8888);
                launcherIcon.setBounds(0, 0, capPx, capPx);
                launcherIcon.draw(new android.graphics.Canvas(originalIcon));
            } catch (Exception | OutOfMemoryError e) {
                Logger2.log("LauncherSettingsActivity", e);
                originalIcon = null;
            }
            // With a range of 0 to 100, the progress acts as a percentage. The stored reach is set
            // before the listener attaches, so it does not count as a user change.
            sbGlowReachRef.setMax(100);
            sbGlowReachRef.setProgress(LauncherPrefs.getGlowReach(activity));
            // Initial preview
            final android.graphics.Bitmap finalIcon = originalIcon;
            final int finalCap = capPx;
            int initPct = sbGlowReachRef.getProgress();
            // With no icon, or a null render, the preview keeps its layout image; the seek bar
            // listener still receives the null icon.
            if (finalIcon != null) {
                android.graphics.Bitmap init = GlowRenderer.render(
                        finalIcon, finalCap, initPct);
                if (init != null) {
                    ivGlowPreviewRef.setImageBitmap(init);
                }
            }
            // The listener gets the same icon and pixel size as the first render, so later
            // previews match it.
            sbGlowReachRef.setOnSeekBarChangeListener(
                    new GlowSeekBarListener(this, ivGlowPreviewRef, finalIcon, finalCap));
        }
    }

    @Override
    public final void onDestroy() {
        // The banner is released before super.onDestroy; it is null whenever the ad conditions in
        // onCreate failed.
        if (bannerAd != null) {
            bannerAd.release();
        }
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied for the backup and restore requests.
        super.onRequestPermissionsResult(requestCode,
                permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,
                this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        View newVersionView = findViewById(R.id.ll_new_version);
        if (newVersionView != null) {
            // The new-version row appears whenever app_status_json is stored, whatever its
            // content, and is hidden when the key is absent.
            newVersionView.setVisibility(AppPrefs.getAppPreferences(getApplicationContext())
                    .getString("app_status_json", null) != null
                    ? android.view.View.VISIBLE
                    : android.view.View.GONE);
            newVersionView.setOnClickListener(new SettingsClickListener(this, (byte) 2));
        }

        // Checked on every resume, so the spin wheel and daily check-in rows hide or reappear as
        // soon as the rewards setting changes.
        boolean isSpinWheelLimited = LauncherPrefs.isRewardsDisabled(this);
        findViewById(R.id.tv_spin_wheel)
                .setVisibility(isSpinWheelLimited ? android.view.View.GONE : android.view.View.VISIBLE);
        findViewById(R.id.tv_daily_checkin)
                .setVisibility(isSpinWheelLimited ? android.view.View.GONE : android.view.View.VISIBLE);

        if (binding != null) {
            // The task runs on ExecutorFactory's executor, and the theme is applied again because
            // the appearance may have changed in another screen.
            ExecutorFactory.execute(new SettingsTask(this, (byte) 0));
            SettingsStyler.applyTheme(this, (RelativeLayout) binding.root);

            TextView tvAppearanceValue = findViewById(R.id.tv_appearance_value);
            if (tvAppearanceValue != null) {
                String mode = LauncherUtils.getAppearanceSetting(this);
                // Only light and system have their own labels; any other value, including an
                // unexpected one, shows the dark label.
                tvAppearanceValue.setText(switch (mode) {
                    case "light" -> R.string.appearance_light;
                    case "system" -> R.string.appearance_system;
                    default -> R.string.appearance_dark;
                });
            }

            // Grid size displays
            TextView tvGridSizeValue = findViewById(R.id.tv_grid_size_value);
            if (tvGridSizeValue != null) {
                // Both grid labels are read fresh on each resume, which is how they reflect a
                // choice made in GridPickerActivity.
                tvGridSizeValue.setText(GridSizeUtils.formatGridSize(this, 0, ColorUtils.getGridSize(this, 0)));
            }
            TextView tvAppGridViewValue = findViewById(R.id.tv_app_grid_view_value);
            if (tvAppGridViewValue != null) {
                tvAppGridViewValue.setText(GridSizeUtils.formatGridSize(this, 1, ColorUtils.getGridSize(this, 1)));
            }
        }
    }
}
