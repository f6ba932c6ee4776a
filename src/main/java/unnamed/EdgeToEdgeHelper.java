/*
 * Static helpers that write the hidden-apps table through the DAO taken from FileExplorerApp's
 * database. Hiding an app inserts a row and showing it deletes rows. Each call fetches the DAO
 * afresh and keeps no state.
 */
package unnamed;

import android.content.Context;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.model.AppDetail;

import java.util.List;

/**
 * The hidden-apps store: rows of HiddenAppsInfo, kept through HiddenAppDao (package and user).
 */
public final class EdgeToEdgeHelper {

    /** Shows the app again: its hidden row for that user is removed. */
    public static void showApp(String pkg, boolean isCurrentUser) {
        FileExplorerApp.getDatabase().getHiddenAppDao().delete(pkg, isCurrentUser);
    }

    /** Hides each app of the list (AppDetail): one hidden row per app. */
    public static void hideApps(Context context, List apps) {
        HiddenAppDao dao = FileExplorerApp.getDatabase().getHiddenAppDao();
        for (Object obj : apps) {
            AppDetail app = (AppDetail) obj;
            // Apps with no package name are skipped, and no row is written for them.
            if (app.pkg == null) {
                continue;
            }
            HiddenAppData data = new HiddenAppData();
            data.label = app.label;
            data.packageName = app.pkg;
            data.isCurrentUser = app.isCurrentUser;
            dao.insert(data);
        }
    }

    /** Stores the hidden state of the app named name (the main user's). */
    public static void setAppHidden(String name, boolean hide) {
        HiddenAppDao dao = FileExplorerApp.getDatabase().getHiddenAppDao();
        // Deleting first means hiding the same name twice still leaves one row, and hide false
        // only removes the row.
        dao.delete(name, true);
        if (hide) {
            HiddenAppData data = new HiddenAppData();
            // The name is stored as both label and package, unlike hideApps, which stores the
            // app's real label.
            data.label = name;
            data.packageName = name;
            data.isCurrentUser = true;
            dao.insert(data);
        }
    }
}
