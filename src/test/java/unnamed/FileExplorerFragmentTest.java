package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;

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
import org.robolectric.shadows.StorageVolumeBuilder;

/** Job 42: the "This PC" desktop icon opens the file manager over the home screen. */
@RunWith(RobolectricTestRunner.class)
public class FileExplorerFragmentTest {

    private MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A tap on a system icon of the desktop, as DesktopView hands it on. */
    private static void tap(MainActivity activity, String label, String pkg) {
        tap(activity, label, R.drawable.transparent, pkg);
    }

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
        assertEquals(View.GONE, activity.rootLayout.getVisibility());

        // Drive C lists the storage's files across the content area.
        File storage = Environment.getExternalStorageDirectory();
        assertTrue(new File(storage, "notes.txt").createNewFile());
        shadowOf(activity.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "primary", storage, "Internal", Process.myUserHandle(), "mounted").setIsPrimary(true).build());
        root.findViewById(R.id.ll_c_drive).performClick();
        RecyclerView list = root.findViewById(R.id.rv_file_explorer);
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(list.getChildCount() > 0);
        assertEquals(root.findViewById(R.id.fl_content).getWidth(), list.getChildAt(0).getWidth());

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
        assertEquals(FileUtils.getRecycleBinFolder(), activity.dragController.currentDir);
    }

    @Test
    public void desktopFolderIconOpensThatFolder() {
        MainActivity activity = home();
        File dir = new File(activity.getFilesDir(), "Projects");
        dir.mkdirs();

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
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new File(dir, "Projects").isDirectory());
    }
}
