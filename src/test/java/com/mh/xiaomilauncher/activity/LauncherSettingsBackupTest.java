/*
 * Exercises backup and restore from LauncherSettingsActivity. Without premium, both rows show a
 * dialog with a buy button and start no picker. With MainActivity.isPremium set, each row starts
 * an ACTION_OPEN_DOCUMENT_TREE picker, and pick feeds a chosen tree uri back as the result. A
 * confirmed backup into the app-named folder writes the database as Mi.db and the preferences as
 * MiPref. Restore refuses any other folder with a toast, and with nothing backed up it reports
 * failure. A primary storage volume is registered before each test, and isPremium is reset
 * afterwards because it is static.
 */
package com.mh.xiaomilauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.roshan.apps.neon.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import unnamed.BackupUtils;
import unnamed.FileUtils;

/** Backup and restore of the launcher, a premium feature of the settings. */
@RunWith(RobolectricTestRunner.class)
public class LauncherSettingsBackupTest {
    /**
     * Prefix of a tree document uri; the tests append a folder name to it, either the encoded app
     * name or "Pictures".
     */
    static final String TREE = "content://com.android.externalstorage.documents/tree/primary%3ADocuments%2FBackup%2F";

    /** The device's shared storage, where the folder picker starts. */
    @Before
    public void primaryStorage() {
        // Registers a mounted, primary, emulated volume at the external storage directory for the
        // current user.
        StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(),
                "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build());
    }

    @After
    public void unpaid() {
        // isPremium is static and would otherwise keep the paid state for later tests.
        MainActivity.isPremium = false;
    }

    @Test
    public void unpaidBackupAndRestoreOfferPremiumAndTouchNoFiles() {
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        // Both rows get the same check: a dialog with the buy button, and no picker started once
        // it is dismissed.
        for (int row : new int[]{R.id.ll_backup, R.id.ll_restore}) {
            settings.findViewById(row).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog.findViewById(R.id.btn_premium_buy));
            dialog.dismiss();
            assertNull(shadowOf(settings).getNextStartedActivityForResult());
        }
    }

    @Test
    public void paidBackupAsksForTheBackupFolderThenWritesLayoutAndSettings() throws Exception {
        MainActivity.isPremium = true;
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        settings.findViewById(R.id.ll_backup).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();
        // Backup uses request code 46 and restore uses 47; pick replays the result against this
        // same intent, so the activity receives it under that code.
        assertEquals(46, picker.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());

        // Uri.encode keeps the app name a single path segment when it is appended to the tree
        // prefix.
        pick(settings, picker.intent, TREE + Uri.encode(settings.getString(R.string.app_name)));
        Dialog confirmation = ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.backup_confirmation), message(confirmation));

        // The database and settings files as the device keeps them: the database of this test's
        // data folder (not one an earlier test opened), the preferences on disk.
        FileExplorerApp.database = null;
        File prefs = BackupUtils.getPrefsFile(settings);
        prefs.getParentFile().mkdirs();
        Files.write(prefs.toPath(), "<map />".getBytes());
        ((AlertDialog) confirmation).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AppsListActivityTest.awaitUi waits until some toast has appeared, and the next line
        // checks that it is the success text.
        AppsListActivityTest.awaitUi(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(settings.getString(R.string.backup_successful), ShadowToast.getTextOfLatestToast());
        File folder = FileUtils.getBackupFolder(settings);
        // Both files land in FileUtils.getBackupFolder: a non-empty Mi.db, and a MiPref holding
        // the same "<map />" bytes as the source.
        assertTrue(new File(folder, "Mi.db").length() > 0);
        assertEquals("<map />", new String(Files.readAllBytes(new File(folder, "MiPref").toPath())));
    }

    @Test
    public void paidRestoreRefusesAnotherFolderAndFailsWithoutABackup() {
        MainActivity.isPremium = true;
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        settings.findViewById(R.id.ll_restore).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(47, picker.requestCode);

        // A tree ending in "Pictures" instead of the app name gives the
        // folder_permission_not_granted toast and no confirmation dialog.
        pick(settings, picker.intent, TREE + "Pictures");
        assertEquals(settings.getString(R.string.folder_permission_not_granted), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        pick(settings, picker.intent, TREE + Uri.encode(settings.getString(R.string.app_name)));
        Dialog confirmation = ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.restore_confirmation), message(confirmation));

        // Nothing was backed up: the restore says it failed.
        ShadowToast.reset();
        ((AlertDialog) confirmation).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The refusal toast from the earlier pick was cleared just before, or this wait would end
        // at once on it.
        AppsListActivityTest.awaitUi(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(settings.getString(R.string.restore_failed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a RESULT_OK answer carrying the tree uri with read and write grant flags, delivers it
     * for the given request intent, and drains the looper so the dialog or toast the activity
     * posts exists before the caller looks.
     */
    static void pick(Activity settings, Intent request, String tree) {
        Intent data = new Intent().setData(Uri.parse(tree))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shadowOf(settings).receiveResult(request, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String message(Dialog dialog) {
        // AlertDialog keeps its message in android.R.id.message; String.valueOf turns the
        // CharSequence into a String for comparison.
        return String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
    }
}
