package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mh.xiaomilauncher.activity.HomeHarness;
import com.mh.xiaomilauncher.activity.InstalledApps;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A home folder: its icon opens a window with the folder's apps; tapping one opens it and closes the folder. */
@RunWith(RobolectricTestRunner.class)
public class HomeFolderTest {

    @Test
    public void folderIconOpensItsAppsAndAnAppTapLaunchesIt() {
        InstalledApps.add("app.mail", "app.mail.Main");
        InstalledApps.add("app.maps", "app.maps.Main");
        MainActivity home = HomeHarness.openHome();
        home.createAppFolder("Work", new String[]{"app.mail", "app.maps"}, null);
        HomeHarness.settle(home);
        HomeScreenView page = home.getCurrentPageView();

        page.findIconByLabel("Work").performClick();
        HomeHarness.settle(home);

        FolderWindow folder = page.openFolder;
        assertNotNull(folder);
        assertEquals(page, folder.getParent());
        assertEquals("Work", folder.titleView.getText().toString());
        assertEquals(2, folder.grid.getChildCount());

        FolderTileView maps = (FolderTileView) folder.grid.getChildAt(1);
        assertEquals("app.maps", maps.getItem().pkg);
        maps.performClick();
        HomeHarness.settle(home);

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("app.maps.Main", started.getComponent().getClassName());
        assertNull(page.openFolder);
    }

    @Test
    public void aLargeFolderClosesAfterAnAppTapAndStaysOnThePage() {
        InstalledApps.add("app.mail", "app.mail.Main");
        InstalledApps.add("app.maps", "app.maps.Main");
        MainActivity home = HomeHarness.openHome();
        home.createAppFolder("Work", new String[]{"app.mail", "app.maps"}, null);
        HomeHarness.settle(home);
        HomeScreenView page = home.getCurrentPageView();
        // The folder is made a large (2x2) one; closing it must not open it again.
        HomeItem work = page.findIconByLabel("Work").getItem();
        work.size = work.size.of(2, 2);
        ItemPersistence.saveItem(work);
        page.relayoutIcons();
        HomeHarness.settle(home);

        page.findIconByLabel("Work").performClick();
        HomeHarness.settle(home);
        FolderWindow folder = page.openFolder;
        assertNotNull(folder);
        ((FolderTileView) folder.grid.getChildAt(0)).performClick();
        HomeHarness.settle(home);

        assertEquals("app.mail.Main", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(page.openFolder);
        assertNull(folder.getParent());
        assertNotNull(page.findIconByLabel("Work"));
    }

    @Test
    public void aLargeFolderKeepsItsSizeWhenThePageReloads() {
        InstalledApps.add("app.mail", "app.mail.Main");
        InstalledApps.add("app.maps", "app.maps.Main");
        MainActivity home = HomeHarness.openHome();
        home.createAppFolder("Work", new String[]{"app.mail", "app.maps"}, null);
        HomeHarness.settle(home);
        HomeScreenView page = home.getCurrentPageView();
        HomeItem work = page.findIconByLabel("Work").getItem();
        work.size = work.size.of(2, 2);
        ItemPersistence.saveItem(work);
        HomeHarness.settle(home);

        page.refreshLayout();
        HomeHarness.settle(home);

        GridCell size = page.findIconByLabel("Work").getItem().size;
        assertEquals(2, size.cols);
        assertEquals(2, size.rows);
    }
}
