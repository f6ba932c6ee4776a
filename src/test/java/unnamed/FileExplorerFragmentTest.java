/*
 * Drives the home activity under Robolectric to check that desktop icons open the file explorer
 * fragment and that its file operations work. Each test builds the activity with home and taps
 * icons through tap, which calls the activity's item click handler and then runs the main looper.
 * The fragment is read back from the activity's dragController field. Background loads are awaited
 * by alternating real sleeps with looper time, as settle does, and the folder-access test pairs
 * the registered ExternalStorageDocuments with answerPicker's replies to the folder picker.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.widget.EditText;

import java.io.File;
import java.time.Duration;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

/** The "This PC" desktop icon opens the file manager over the home screen. */
@RunWith(RobolectricTestRunner.class)
public class FileExplorerFragmentTest {

    /**
     * setup takes the activity through create, start and resume. Idling the main looper afterwards
     * lets posted startup work finish before any tap.
     */
    private MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A tap on a system icon of the desktop, as DesktopView hands it on. */
    private static void tap(MainActivity activity, String label, String pkg) {
        tap(activity, label, R.drawable.transparent, pkg);
    }

    /**
     * Idles the main looper after the click, so fragment transactions it posts are done by the
     * time the caller looks.
     */
    private static void tap(MainActivity activity, String label, int icon, String pkg) {
        activity.onItemClickListener(new AppLaunchInfo(label, false, icon, pkg, false), "");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thisPcOpensTheDrivesOverTheHomeScreen() throws Exception {
        MainActivity activity = home();

        tap(activity, activity.getString(R.string.this_pc), "computer.this.pc");

        FileExplorerFragment explorer = activity.dragController;
        assertTrue(explorer.isAdded());
        View root = explorer.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.this_pc).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_c_drive).getVisibility());
        // While the explorer is shown, the home layout is hidden.
        assertEquals(View.GONE, activity.rootLayout.getVisibility());

        // Drive C lists the storage's files across the content area.
        File storage = Environment.getExternalStorageDirectory();
        assertTrue(new File(storage, "notes.txt").createNewFile());
        // A mounted primary volume at the external storage folder is added before drive C is
        // clicked.
        shadowOf(activity.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "primary", storage, "Internal", Process.myUserHandle(), "mounted").setIsPrimary(true).build());
        root.findViewById(R.id.ll_c_drive).performClick();
        RecyclerView list = root.findViewById(R.id.rv_file_explorer);
        // Polls up to 100 times, each a 20 ms real sleep plus 50 ms of looper time. That gives
        // work done off the main thread about 2 s of real time to post its rows before the
        // assertion fails.
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(list.getChildCount() > 0);
        // A row must span the full width of the content area.
        assertEquals(root.findViewById(R.id.fl_content).getWidth(), list.getChildAt(0).getWidth());

        // Closing must restore the home layout, clear dragController and detach the fragment. The
        // 500 ms of looper time lets posted or delayed closing work run.
        root.findViewById(R.id.cross_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, activity.rootLayout.getVisibility());
        assertNull(activity.dragController);
        assertFalse(explorer.isAdded());
    }

    @Test
    public void recycleBinOpensTheBinFolder() {
        MainActivity activity = home();

        tap(activity, activity.getString(R.string.recycle_bin), "computer.recycle.bin");

        View root = activity.dragController.getView();
        assertEquals(activity.getString(R.string.recycle_bin),
                ((TextView) root.findViewById(R.id.address)).getText().toString());
        // The explorer's current folder is exactly FileUtils' recycle bin folder.
        assertEquals(FileUtils.getRecycleBinFolder(), activity.dragController.currentDir);
    }

    @Test
    public void desktopFolderIconOpensThatFolder() {
        MainActivity activity = home();
        File dir = new File(activity.getFilesDir(), "Projects");
        dir.mkdirs();

        // A desktop icon with the folder drawable and an absolute path as its pkg opens that path.
        // The title bar shows the folder's name and the address shows the full path.
        tap(activity, "Projects", R.drawable.filetype_dir, dir.getAbsolutePath());

        View root = activity.dragController.getView();
        assertEquals("Projects", ((TextView) root.findViewById(R.id.Titlebar_name)).getText().toString());
        assertEquals(dir.getAbsolutePath(), ((TextView) root.findViewById(R.id.address)).getText().toString());
    }

    @Test
    public void newFolderTaskCreatesTheFolderInTheCurrentOne() {
        MainActivity activity = home();
        tap(activity, activity.getString(R.string.this_pc), "computer.this.pc");
        File dir = new File(activity.getFilesDir(), "Docs");
        dir.mkdirs();

        // The task createFolder hands to the thread pool, run here on the test thread.
        new SyncTask(activity.dragController, dir, activity, "Projects", (byte) 5).run();
        // Applies whatever the task posted back to the main thread before the folder is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new File(dir, "Projects").isDirectory());
    }

    /** Waits for the list's background loads and tasks. */
    private static void settle() throws InterruptedException {
        // Thirty turns of 20 ms real sleep and 50 ms of looper time give about 0.6 s of real time
        // and 1.5 s of looper time for background work to finish and post back.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The row of a file, scrolled into view; null when the folder does not list it. */
    private static View row(RecyclerView list, String name) {
        // Searches the adapter's entries rather than child views, since an off-screen row has no
        // view. After scrolling, the idle lets the list lay out that position, so
        // findViewHolderForAdapterPosition returns a holder.
        java.util.List<com.mh.xiaomilauncher.model.FileListEntry> entries = ((FileListAdapter) list.getAdapter()).entries;
        for (int i = 0; i < entries.size(); i++) {
            if (name.equals(entries.get(i).getName())) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    /** Opens a folder of drive C from the places list. */
    private static void open(View root, String folder) throws InterruptedException {
        // Starts from drive C each time, so the folder is looked up in the storage root whatever
        // folder was open before.
        root.findViewById(R.id.tv_local_c_drive).performClick();
        settle();
        row(root.findViewById(R.id.rv_file_explorer), folder).performClick();
        settle();
    }

    /** The folder picker's answer for a folder of the shared storage; null for a cancelled pick. */
    private static void answerPicker(MainActivity activity, String folder) throws InterruptedException {
        // Each guarded operation must start exactly one activity for result: the picker with
        // request code 20, with nothing queued after it.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(20, picker.requestCode);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // The grant is a tree URI on the external-storage authority, such as primary:Docs,
        // carrying read and write grant flags. The test's registered provider answers for
        // documents under it.
        Intent granted = folder == null ? null : new Intent().setData(DocumentsContract.buildTreeDocumentUri(
                "com.android.externalstorage.documents", "primary:" + folder))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Delivers the result to the activity for the picker's intent; a cancel carries no data.
        shadowOf(activity).receiveResult(picker.intent, folder == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, granted);
        settle();
    }

    private static void confirm() throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Issue 30: on Android 11+ delete, paste (after copy and after cut) and new folder ask for
     * access to the folder once (request 20) and go on after the grant; the next operation in a
     * granted folder asks no more.
     */
    @Test
    public void fileOperationsAskForFolderAccessOnceAndGoOnAfterTheGrant() throws Exception {
        // Registered before the activity starts, so any lookup of the authority finds this
        // provider.
        ExternalStorageDocuments.install();
        File storage = Environment.getExternalStorageDirectory();
        for (String folder : new String[]{"Docs", "Work", "Old", "Misc"}) {
            new File(storage, folder).mkdirs();
        }
        assertTrue(new File(storage, "Docs/a.txt").createNewFile());
        assertTrue(new File(storage, "Docs/b.txt").createNewFile());
        assertTrue(new File(storage, "Old/c.txt").createNewFile());
        MainActivity activity = home();
        shadowOf(activity.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "primary", storage, "Internal", Process.myUserHandle(), "mounted").setIsPrimary(true).build());
        tap(activity, activity.getString(R.string.this_pc), "computer.this.pc");
        View root = activity.dragController.getView();
        RecyclerView list = root.findViewById(R.id.rv_file_explorer);
        // Drops activities started while opening, so answerPicker sees only requests made by the
        // operations below.
        shadowOf(activity).clearNextStartedActivities();

        // Delete: a cancelled pick leaves the file; the grant moves it to the bin.
        open(root, "Docs");
        row(list, "a.txt").performLongClick();
        root.findViewById(R.id.action_delete).performClick();
        // The cancelled pick must leave a.txt listed. The second delete asks again and, once Docs
        // is granted, moves the file to the bin.
        answerPicker(activity, null);
        assertNotNull(row(list, "a.txt"));
        root.findViewById(R.id.action_delete).performClick();
        answerPicker(activity, "Docs");
        assertNull(row(list, "a.txt"));
        assertTrue(new File(FileUtils.getRecycleBinFolder(), "a.txt").exists());

        // Copy, then paste into another folder: asks for that folder, then pastes.
        row(list, "b.txt").performLongClick();
        root.findViewById(R.id.action_copy).performClick();
        // Work has no grant yet, so the paste asks for it, and confirm then answers the paste
        // dialog.
        open(root, "Work");
        root.findViewById(R.id.tv_paste_here).performClick();
        answerPicker(activity, "Work");
        confirm();
        assertNotNull(row(list, "b.txt"));

        // Cut asks for its folder; the paste into the granted Docs asks no more.
        open(root, "Old");
        row(list, "c.txt").performLongClick();
        root.findViewById(R.id.action_cut).performClick();
        // Cut asks for its source folder Old, from which the file will be removed.
        answerPicker(activity, "Old");
        open(root, "Docs");
        root.findViewById(R.id.tv_paste_here).performClick();
        // Docs was granted during the delete, so no picker starts for this paste.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        confirm();
        assertNotNull(row(list, "c.txt"));
        // The cut moved the file, so it is gone from Old.
        assertFalse(new File(storage, "Old/c.txt").exists());

        // New folder asks; after the grant its dialog, still open, makes the folder.
        open(root, "Misc");
        root.findViewById(R.id.fab_new_folder).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_userName)).setText("Notes");
        // This first press only leads to the picker; answerPicker must come between the two
        // presses for the second one to make the folder.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        answerPicker(activity, "Misc");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNotNull(row(list, "Notes"));
    }
}
