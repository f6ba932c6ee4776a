/*
 * Click listener with two behaviours chosen by the kind its constructor sets, with both reusing
 * the same four Object fields and one String. Kind 0 moves an item out of a folder's list into the
 * quick panel grid. It adds the item to the grid when the grid can resolve a place for it, or else
 * hands it to the panel's listener as an aside item and leaves its view in the folder row. After a
 * move it removes the dragged view and either refreshes the row or, when the folder is empty,
 * closes the bottom sheet. Kind 1 stops the premium dialog's countdown and starts a purchase of
 * the plan picked by a shared selection flag.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.panel.PanelGridView;

import java.util.ArrayList;

public final class ClickHandler3 implements View.OnClickListener {
    /**
     * 0 for the folder-to-panel move; every other value takes the purchase branch.
     */
    public final byte kind;
    public final Object context;
    public final Object container;
    public final Object target;
    public final Object extra;
    public final String tag;

    /**
     * Kind 0: tag is the item key, container the folder's row layout, target the dragged view,
     * extra the sheet showing them.
     */
    public ClickHandler3(MainActivity mainActivity, String str, LinearLayout linearLayout, View currentDrag, BottomSheetDialog dialog) {
        this.kind = 0;
        this.context = mainActivity;
        this.tag = str;
        this.container = linearLayout;
        this.target = currentDrag;
        this.extra = dialog;
    }

    /**
     * Kind 1: selected[0] true buys the monthly plan id with first as its second argument;
     * otherwise second and yearly are passed.
     */
    public ClickHandler3(PremiumFeaturesDialog dialog, boolean[] selected, String first, String second, String yearly) {
        this.kind = 1;
        this.context = dialog;
        this.container = selected;
        this.tag = first;
        this.target = second;
        this.extra = yearly;
    }

    @Override
    public final void onClick(View view) {
        byte b = kind;
        Object yearly = extra;
        Object second = target;
        String first = tag;
        Object selected = container;
        Object dialog = context;

        switch (b) {
            case 0:
                MainActivity mainActivity = (MainActivity) dialog;
                LinearLayout linearLayout = (LinearLayout) selected;
                View currentDrag = (View) second;
                BottomSheetDialog dialog2 = (BottomSheetDialog) yearly;
                boolean noAds = MainActivity.adsRemoved;
                ArrayList folderItems = mainActivity.folderItems;
                // remove returns false when the key is no longer in the folder list, so a repeated
                // click does nothing. The key leaves the list before placement is tried, so it is
                // gone from the folder even if it ends up as an aside item.
                if (mainActivity.dragEnabled && folderItems.remove(first)) {
                    PanelGridView panelGridView = mainActivity.panelGrid;
                    PanelEntry entry = new PanelEntry(first, 1, 1);
                    panelGridView.getClass();
                    // A key the grid already holds is not added twice, but its view is still
                    // removed from the folder below.
                    if (panelGridView.indexOfItem(first) < 0) {
                        // A null result means the grid can't take the entry; otherwise its two
                        // values replace the 1, 1 given to the probe entry.
                        int[] cell = panelGridView.resolveSize(entry);
                        if (cell == null) {
                            PanelItemsHandler panelItemsHandler = panelGridView.listener;
                            if (panelItemsHandler != null) {
                                ((QuickPanelController) panelItemsHandler).addAsideItem(first);
                            }
                            mainActivity.updatePanelItemStates(linearLayout);
                            // Returns before the dragged view is removed, so the item stays shown
                            // in the folder row.
                            return;
                        } else {
                            // The model list changes first, then the views are rebuilt and laid
                            // out and the listener is told.
                            panelGridView.items.add(new PanelEntry(first, cell[0], cell[1]));
                            panelGridView.syncViews();
                            panelGridView.requestLayout();
                            panelGridView.notifyListener();
                        }
                    }
                    linearLayout.removeView(currentDrag);
                    mainActivity.updateViewVisibility();
                    if (folderItems.isEmpty()) {
                        // The last item moved out, so the sheet is dismissed instead of refreshing
                        // an empty row.
                        FileUtils.dismissDialog(dialog2);
                    } else {
                        mainActivity.updatePanelItemStates(linearLayout);
                    }
                }
                return;
            default:
                PremiumFeaturesDialog premiumFeaturesDialog = (PremiumFeaturesDialog) dialog;
                boolean[] selectedSubscription = (boolean[]) selected;
                String secondId = (String) second;
                String yearlyId = (String) yearly;

                CountDownTimer countDownTimer = premiumFeaturesDialog.countDownTimer;
                if (countDownTimer != null) {
                    // The timer may be null; when present it is cancelled before either purchase
                    // starts.
                    countDownTimer.cancel();
                }
                // A one-element array lets a selection changed after this listener was built be
                // read at click time.
                if (selectedSubscription[0]) {
                    premiumFeaturesDialog.completePurchase("premium_monthly", first);
                    return;
                } else {
                    premiumFeaturesDialog.completePurchase(secondId, yearlyId);
                    return;
                }
        }
    }
}
