/*
 * Dialog click handler whose mode byte selects the action. Mode 0 applies the drawer's choice
 * between custom and default order and then re-sorts the visible app list. Any other mode opens
 * the system accessibility settings, falling back to the general settings screen.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.activity.MainActivity;

import java.util.ArrayList;

public final class DrawerOrderClickListener implements DialogInterface.OnClickListener {
    public final byte mode;
    public final MainActivity activity;

    public DrawerOrderClickListener(MainActivity mainActivity, byte b) {
        this.mode = b;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte b = this.mode;
        MainActivity homeActivity = this.activity;
        switch (b) {
            case 0:

                boolean adsRemoved = MainActivity.adsRemoved;
                // Item 0 picks the custom order, and any other index picks the default order.
                boolean customOrder = i == 0;
                FileUtils.dismissDialog(dialogInterface);
                // Nothing is saved or redrawn when the pick matches the stored setting. For
                // example, index 1 while custom order is stored gives false, which differs, so
                // false is saved and the stored keys are left as they are.
                if (customOrder != SettingsUtils.isDrawerCustomOrder(homeActivity.mainActivity)) {
                    Context baseContext = homeActivity.mainActivity;
                    // switching to a custom order starts from an empty stored order
                    if (customOrder && !SettingsUtils.isDrawerCustomOrder(baseContext)) {
                        AppPrefs.getAppPreferences(baseContext.getApplicationContext()).edit().putString("drawerOrderKeys", "").apply();
                    }
                    AppPrefs.getAppPreferences(baseContext.getApplicationContext()).edit().putBoolean("drawerCustomOrder", customOrder).apply();
                    ArrayList arrayList = homeActivity.allApps2;
                    DrawerReorderController reorderController = homeActivity.drawerReorderer;
                    // The reorder controller, if present, is refreshed before the list is rebuilt.
                    if (reorderController != null) reorderController.refreshDrag();
                    // While search text is present the list keeps its current contents, so
                    // re-sorting happens only without a search.
                    if (!homeActivity.hasSearchText()) {
                        // Sorts a copy, then writes the merged result back into the same allApps2
                        // list object, so anything holding that list sees the new order.
                        ArrayList sortedApps = homeActivity.mergeAppList(FileUtils.sortList(new ArrayList<>(arrayList)), null);
                        arrayList.clear();
                        arrayList.addAll(sortedApps);
                        RecyclerView.Adapter gridAdapter = homeActivity.appGridAdapter;
                        // The adapter, recycler and drawer may each be absent, hence the null
                        // checks; the grid then scrolls back to the top.
                        if (gridAdapter != null) gridAdapter.notifyDataSetChanged();
                        RecyclerView appRecycler = homeActivity.appRecycler;
                        if (appRecycler != null) appRecycler.scrollToPosition(0);
                        DrawerController appDrawer = homeActivity.drawerHandle;
                        if (appDrawer != null) appDrawer.updateIndexVisibility();
                    }
                }
                return;

            default:

                boolean adsState = MainActivity.adsRemoved;
                FileUtils.startFirstAvailableActivity(homeActivity.mainActivity, "android.settings.ACCESSIBILITY_SETTINGS", "android.settings.SETTINGS");
                return;
        }
    }
}
