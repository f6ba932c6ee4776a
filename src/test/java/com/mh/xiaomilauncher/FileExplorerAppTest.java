/*
 * Robolectric tests for application start-up and for the one-time copy of the older Application.db
 * into the app database. The first test reads the static state that onCreate leaves behind: the
 * instance, the database handle, the notification component, the watch-face dao and the night
 * mode. The other two build a legacy file with legacy() and run SwitchRunnable directly against
 * FileExplorerApp.getDatabase(). They check that the rows arrive, and that the file is deleted
 * only when the copy completes.
 */
package com.mh.xiaomilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AppCompatDelegate;

import com.mh.xiaomilauncher.notifications.NotificationService;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ComponentHolder;
import unnamed.HiddenAppData;
import unnamed.SwitchRunnable;
import unnamed.WatchFaceRegistry;

/** Process start-up: FileExplorerApp.onCreate, and its migration of the legacy Application.db. */
@RunWith(RobolectricTestRunner.class)
public class FileExplorerAppTest {

    @Test
    public void startUpOpensTheDatabaseAndRegistersServices() {
        // Robolectric has already created this application and run its onCreate. The cast holds
        // only while FileExplorerApp is the application class the manifest names.
        FileExplorerApp app = (FileExplorerApp) RuntimeEnvironment.getApplication();

        assertSame(app, FileExplorerApp.getInstance());
        assertNotNull(FileExplorerApp.database);
        assertEquals(NotificationService.class.getName(), ComponentHolder.component.getClassName());
        assertNotNull(WatchFaceRegistry.dao);
        // No "appearance" preference: dark
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    /**
     * Writes a legacy Application.db with every table the copy reads and one HiddenAppsInfo row.
     * Passing false leaves out ViewItemDB so that the copy fails. The returned handle is already
     * closed and callers ignore it.
     */
    private static SQLiteDatabase legacy(FileExplorerApp app, boolean withViewItems) {
        // The database handle is static: drop one a previous test opened in its own files.
        FileExplorerApp.closeDatabase();
        // This resolves inside the app's own databases directory, the same path the existence
        // assertions check later.
        File file = app.getDatabasePath("Application.db");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE GestureDataInfo (userId TEXT)");
        old.execSQL("CREATE TABLE HiddenAppsInfo (Name TEXT, Package TEXT, isCurrentUser INTEGER)");
        // The one row, Mail / com.example.mail / 1, is expected back as a single HiddenAppData
        // whose isCurrentUser is true.
        old.execSQL("INSERT INTO HiddenAppsInfo VALUES ('Mail', 'com.example.mail', 1)");
        old.execSQL("CREATE TABLE LockedAppsInfo (Name TEXT)");
        old.execSQL("CREATE TABLE TaskBarAppInfo (Name TEXT)");
        old.execSQL("CREATE TABLE ThemeAppIconsTable (label TEXT)");
        old.execSQL("CREATE TABLE ThemeInfoTable (info TEXT)");
        if (withViewItems) {
            old.execSQL("CREATE TABLE ViewItemDB (label TEXT)");
        }
        // Closed here so that SwitchRunnable opens the file with no other handle on it.
        old.close();
        return old;
    }

    @Test
    public void legacyDatabaseIsMovedIntoRoomThenDeleted() {
        FileExplorerApp app = (FileExplorerApp) RuntimeEnvironment.getApplication();
        legacy(app, true);

        // Called on the test thread rather than handed to any executor, so its writes and the file
        // deletion are finished when run() returns.
        new SwitchRunnable(app, app, FileExplorerApp.getDatabase()).run();

        List<HiddenAppData> hidden = FileExplorerApp.getDatabase().getHiddenAppDao().getAll();
        assertEquals(1, hidden.size());
        assertEquals("com.example.mail", hidden.get(0).packageName);
        assertTrue(hidden.get(0).isCurrentUser);
        // The file being gone is how the test tells that the whole copy finished.
        assertFalse(app.getDatabasePath("Application.db").exists());
    }

    @Test
    public void aFailedMigrationKeepsTheLegacyFile() {
        FileExplorerApp app = (FileExplorerApp) RuntimeEnvironment.getApplication();
        legacy(app, false);

        // Without ViewItemDB the copy stops partway, and the file must still be there afterwards.
        new SwitchRunnable(app, app, FileExplorerApp.getDatabase()).run();

        assertTrue(app.getDatabasePath("Application.db").exists());
    }
}
