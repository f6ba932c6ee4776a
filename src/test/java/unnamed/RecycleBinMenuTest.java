package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;

import java.io.File;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * Job 44: the recycle-bin icon's menu action "Empty recycle bin" (AppMenuRunnable kind 2). The
 * bin is a fixed folder of the host (/sdcard/Documents/Recycle Bin): when it holds files, the
 * app asks for tree access to the storage (request 49, API > 29) before emptying it; when it
 * is missing or empty, the user is told so and no picker opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinMenuTest {

    @Test
    public void emptyingAnEmptyBinSaysItIsAlreadyEmpty() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity.getApplication()).clearNextStartedActivities();
        RequestFactory menu = new RequestFactory(activity, activity.getHomeScreenViews().get(0));
        menu.item = new ViewItem(activity.getString(R.string.recycle_bin), "SystemIcon", "recycle_bin",
                "computer.recycle.bin", 0);

        shadowOf(activity.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "primary", new File("/sdcard"), "Internal", Process.myUserHandle(), "mounted")
                .setIsPrimary(true).build());
        File[] inBin = FileUtils.getRecycleBinFolder().listFiles();

        new AppMenuRunnable(menu, (byte) 2).run();

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        if (inBin != null && inBin.length > 0) {
            assertEquals(49, picker.requestCode);
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        } else {
            assertEquals(activity.getString(R.string.recycle_bin_already_empty), ShadowToast.getTextOfLatestToast());
            assertNull(picker);
        }
    }
}
