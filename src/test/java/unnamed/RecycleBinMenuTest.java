/*
 * Runs the recycle-bin icon's "Empty recycle bin" menu action against a bin folder that the test
 * first empties and, in one case, fills with a single file. runEmptyBinAction builds a fresh home
 * activity, registers a primary storage volume, and runs the action synchronously through
 * AppMenuRunnable. The empty case checks the toast and that no picker was started. The full case
 * answers the tree-access request, first by refusing and then by granting. Only the grant may
 * bring up the confirm dialog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;

import java.io.File;
import java.io.IOException;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * The recycle-bin icon's menu action "Empty recycle bin" (AppMenuRunnable kind 2). The
 * bin (Documents/Recycle Bin under the test's external storage folder) is filled or left empty
 * first: when it holds files, the app asks for tree access to the storage (request 49,
 * API > 29), and the granted access leads to the confirm dialog that empties it; when it is
 * empty, the user is told so and no picker opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinMenuTest {

    /**
     * Set by runEmptyBinAction; the tests read it afterwards for strings, toasts and started
     * activities.
     */
    private MainActivity activity;

    private void runEmptyBinAction() {
        // The database handle is static: drop one a previous test opened in its own files.
        com.mh.xiaomilauncher.FileExplorerApp.closeDatabase();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the start-up work so that what follows sees a fully set-up home.
        shadowOf(Looper.getMainLooper()).idle();
        // Forgets activities started during start-up, so the assertions only see what the menu
        // action starts.
        shadowOf(activity.getApplication()).clearNextStartedActivities();
        // The menu is tied to the first home page and given a system-icon item for the recycle
        // bin, so the action works on that icon.
        RequestFactory menu = new RequestFactory(activity, activity.getHomeScreenViews().get(0));
        menu.item = new ViewItem(activity.getString(R.string.recycle_bin), "SystemIcon", "recycle_bin",
                "computer.recycle.bin", 0);
        // Registers a mounted primary volume rooted at the external storage directory, so the
        // storage manager has a volume to report.
        shadowOf(activity.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "primary", android.os.Environment.getExternalStorageDirectory(), "Internal", Process.myUserHandle(), "mounted")
                .setIsPrimary(true).build());
        new AppMenuRunnable(menu, (byte) 2).run();
    }

    private static File bin() {
        // mkdirs makes sure the folder exists, so listFiles returns an array rather than null.
        File bin = FileUtils.getRecycleBinFolder();
        bin.mkdirs();
        File[] files = bin.listFiles();
        // Deletes only the entries directly inside the bin, giving each test an empty bin to start
        // from.
        for (File f : files) {
            f.delete();
        }
        return bin;
    }

    @Test
    public void emptyingAnEmptyBinSaysItIsAlreadyEmpty() {
        assertEquals(0, bin().listFiles().length);

        runEmptyBinAction();

        assertEquals(activity.getString(R.string.recycle_bin_already_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void aFullBinAsksForTreeAccessThenConfirmsEmptying() throws IOException {
        // A single file is enough to make the bin count as non-empty.
        assertTrue(new File(bin(), "deleted.txt").createNewFile());

        runEmptyBinAction();

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(49, picker.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());

        // Refused access: nothing more happens.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // A cancelled result must not show any dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // Granted access: the confirm dialog that empties the bin is shown.
        Intent granted = new Intent().setData(Uri.parse(
                "content://com.android.externalstorage.documents/tree/primary%3ADocuments%2FRecycle%20Bin"))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Grants read and write access to a tree on the primary volume pointing at
        // Documents/Recycle Bin, delivered with the same request as the picker.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, granted);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.delete_all_files_dialog),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
