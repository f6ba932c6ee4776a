/*
 * One class serves several callback interfaces, chosen by the kind byte fixed at construction.
 * Each method switches on kind, and for a kind it does not handle it does nothing or returns false
 * or null. target and arg are untyped and cast per kind, so a pair built for the wrong kind throws
 * ClassCastException when used. Besides the kinds in the class comment, run kind 5 hands a sync's
 * combined result to its gate.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.Notification;
import com.mh.xiaomilauncher.notifications.NotificationService;

import desktop.Entity.ViewItem;

import java.util.ArrayList;

/**
 * Kind 6: the "clear" accessibility action of a notification card; it dismisses the card's
 * notification, or every notification of a collapsed group. Kind 12 (run) tells a desktop drop's
 * callback the folder item was stored. Kind 11 (invoke) gives a folder tile's place on screen, where
 * a drag preview flies back to; kind 28 (invoke) draws a launcher widget's picker preview. Kind 17
 * (onItemClick) sets the folder icon picked in the folder icon dialog.
 */
public final class ActionRunnable implements AccessibilityViewCommand, Runnable, Supplier2, AdapterView.OnItemClickListener {
    public final Object target;
    public final Object arg;
    public final byte kind;

    public ActionRunnable(Object target, Object arg, byte kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public boolean perform(View view, CommandArguments arguments) {
        switch (kind) {
            case 6: {
                NotificationAdapter adapter = (NotificationAdapter) target;
                NotificationGroup item = adapter.getItemAt((ItemViewHolder) arg);
                // A null item, or one that canClear rejects, makes the action report false, so it
                // counts as not performed.
                if (item == null || !NotificationAdapter.canClear(item)) return false;
                ArrayList<String> keys = new ArrayList<>();
                // A group header gathers the key of every child of its row, so one action clears
                // the whole group; any other item sends only its own key.
                if (item.isHeader) {
                    for (Notification child : item.row.children) keys.add(child.key);
                } else {
                    keys.add(item.notification.key);
                }
                // All keys go to dismiss in one call, and true is returned once they are handed
                // over.
                NotificationService.dismiss(keys);
                return true;
            }
        }
        return false;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                // The sync's combined result is in: the gate keeps it and opens again.
                ((SyncGate) target).finish((Pending) arg);
                break;
            }
            case 12: {
                BooleanAction callback = (BooleanAction) arg;
                // A null callback is skipped. Otherwise it is always told true, never false.
                if (callback != null) callback.onComplete(true);
                break;
            }
        }
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 11: {
                // The caller's array is filled in place and returned, so it needs at least two
                // slots, for x and y.
                int[] loc = (int[]) arg;
                ((View) target).getLocationOnScreen(loc);
                return loc;
            }
            case 28: {
                WidgetPickerAdapter adapter = (WidgetPickerAdapter) target;
                ConfigSnapshot widget = (ConfigSnapshot) arg;
                // A stand-alone item of type AppWidget whose only meaningful field is the widget
                // id, taken from the snapshot's count.
                ViewItem item = new ViewItem("", "AppWidget", "", "", 0);
                item.widgetId = widget.count;
                View view = DesktopUtils.createWidgetView(adapter.activity, item);
                int width = adapter.activity.getResources().getDisplayMetrics().widthPixels;
                // The height bound is floored at 1, so an itemHeight of 0 still gives a usable
                // measure spec; the width bound is the screen width.
                int height = Math.max(1, adapter.itemHeight);
                // The widget's own size (as it takes on the page), so that the preview shows it whole and centred.
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
                // Floored at 1 because createBitmap rejects a zero side; for example, a widget
                // measuring 0 by 0 still yields a 1 by 1 bitmap.
                width = Math.max(1, view.getMeasuredWidth());
                height = Math.max(1, view.getMeasuredHeight());
                // The detached view has no size until it is laid out, so it gets its measured size
                // before drawing.
                view.layout(0, 0, width, height);
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                return bitmap;
            }
        }
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 17: {
                MainActivity activity = (MainActivity) target;
                ViewItem item = (ViewItem) arg;
                // The clicked position is stored as the icon index; for example, the third icon in
                // the grid gives folderIconIndex 2.
                item.folderIconIndex = position;
                ItemPersistence.saveItem(HomeItem.fromViewItem(item));
                // Queued after the save on the same single thread, so the pages reload the new icon.
                DesktopUtils.executor.execute(() -> activity.runOnUiThread(new MainActivityTask2(activity, (byte) 0)));
                break;
            }
        }
    }
}
