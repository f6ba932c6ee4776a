/*
 * Saves the quick panel layout and serves panel callbacks for MainActivity. saveLayout merges the
 * shown items with set-aside entries kept from the WallpaperHelper's item list, then replaces that
 * list. It writes both groups as one JSON object to SharedPreferences. addAsideItem records an id
 * in the activity's folderItems, and the mode byte affects only refresh.
 */
package unnamed;

import android.content.Context;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class QuickPanelController implements Closeable2, PanelItemsHandler {
    public final byte mode;
    public final MainActivity activity;

    public QuickPanelController(MainActivity activity, byte b) {
        this.mode = b;
        this.activity = activity;
    }

    /**
     * Example: with folderItems [a,b,c], stored ids [a,a,b,d] and layout ids [b], one a is kept.
     * The b entry is dropped because it is shown, and d is dropped because it is not in
     * folderItems. The result writes shown as [b,a] and aside as [b,c].
     */
    public void saveLayout(List layoutItems) {
        MainActivity activity = this.activity;
        WallpaperHelper persistence = activity.panelItemsManager;
        ArrayList panelFolders = activity.folderItems;

        ArrayList currentItems = (ArrayList) persistence.items;
        HashSet layoutIds = new HashSet();
        Iterator identifier = layoutItems.iterator();
        while (identifier.hasNext()) {
            layoutIds.add(((PanelEntry) identifier.next()).id);
        }

        // keep the set-aside entries that are not shown, once each
        HashSet folderSet = new HashSet(panelFolders);
        HashSet retainedKeys = new HashSet();
        ArrayList persisted = new ArrayList();
        Iterator ai = currentItems.iterator();
        while (ai.hasNext()) {
            PanelEntry item = (PanelEntry) ai.next();
            String itemId = item.id;
            if (folderSet.contains(itemId) && !layoutIds.contains(itemId) && retainedKeys.add(itemId)) {
                persisted.add(item.copy());
            }
        }


        // The stored list is replaced in place, so afterwards the helper's items hold only the
        // retained entries and not the shown ones.
        currentItems.clear();
        currentItems.addAll(persisted);

        // Shown items come first in their given order, followed by the retained entries, and every
        // entry written is a fresh copy.
        ArrayList mergedPanelItems = new ArrayList(layoutItems.size() + persisted.size());
        HashSet existingIds = new HashSet();
        Iterator lai = layoutItems.iterator();
        while (lai.hasNext()) {
            PanelEntry layoutItem = (PanelEntry) lai.next();
            mergedPanelItems.add(layoutItem.copy());
        }

        Iterator ppi = persisted.iterator();
        while (ppi.hasNext()) {
            PanelEntry pItem = (PanelEntry) ppi.next();
            mergedPanelItems.add(pItem.copy());
            existingIds.add(pItem.id);
        }

        // existingIds holds only the retained ids, so aside becomes every folderItems id that was
        // not retained, in folderItems order, including ids that are shown.
        ArrayList asideIds = new ArrayList(panelFolders.size());
        Iterator fi = panelFolders.iterator();
        while (fi.hasNext()) {
            String folderId = (String) fi.next();
            boolean shouldRemove;
            if (!existingIds.contains(folderId)) {
                shouldRemove = true;
            } else {
                shouldRemove = false;
            }
            if (shouldRemove) {
                asideIds.add(folderId);
            }
        }

        try {
            JSONArray activeArray = new JSONArray();
            Iterator ai2 = mergedPanelItems.iterator();
            while (ai2.hasNext()) {
                PanelEntry entry = (PanelEntry) ai2.next();
                JSONObject itemObj = new JSONObject();
                itemObj.put("id", entry.id);
                itemObj.put("c", entry.column);
                itemObj.put("r", entry.row);
                activeArray.put(itemObj);
            }

            JSONArray asideArray = new JSONArray();
            Iterator asi = asideIds.iterator();
            while (asi.hasNext()) {
                asideArray.put((String) asi.next());
            }

            // The object is stored as a string under key layout_v1 in the private preferences file
            // quick_panel. apply writes it asynchronously, and any exception from building or
            // saving is only logged.
            JSONObject layoutObject = new JSONObject();
            layoutObject.put("shown", activeArray);
            layoutObject.put("aside", asideArray);

            ((Context) persistence.context).getSharedPreferences("quick_panel", 0)
                    .edit()
                    .putString("layout_v1", layoutObject.toString())
                    .apply();
        } catch (Exception e) {
            Logger2.error("PanelLayoutStore", e);
        }
    }

    public void addAsideItem(String id) {
        MainActivity activity = this.activity;
        ArrayList items = activity.folderItems;
        // Duplicate ids are skipped, but the visibility update runs either way.
        if (!items.contains(id)) {
            items.add(id);
        }
        activity.updateViewVisibility();
    }

    @Override
    public void refresh() {
        byte m = this.mode;
        MainActivity activity = this.activity;
        switch (m) {
            // Mode 0 redraws the home view. Other modes create an app folder, passing a
            // MultiRoleHolder built on this controller.
            case 0:
                ((HomeScreenView) activity.homeView).refreshLayout();
                return;
            default:
                activity.createAppFolder(activity.getString(R.string.google_apps), SqliteErrors.packages, new MultiRoleHolder(this, (byte) 16));
        }
    }
}
