/*
 * One click listener class serves three different buttons, chosen by the kind byte given at
 * construction. Kind 0 moves a selection in a ShortcutAdapter, kind 1 launches an app shortcut and
 * then dismisses its popup, and any other value opens or selects a widget entry. The three Object
 * fields are cast differently in each branch, so callers must pass target, source and extra of the
 * types the matching branch expects, or onClick throws ClassCastException.
 */
package unnamed;

import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class ClickHandler4 implements View.OnClickListener {
    public final byte kind;
    public final Object target;
    public final Object source;
    public final Object extra;

    public ClickHandler4(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.target = obj;
        this.source = obj2;
        this.extra = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.kind;
        Object obj = this.extra;
        Object obj2 = this.source;
        Object obj3 = this.target;
        switch (b) {
            case 0:
                ShortcutAdapter shortcutAdapter = (ShortcutAdapter) obj3;
                RecyclerView.ViewHolder notificationViewHolder2 = (ChipViewHolder) obj2;
                String str = (String) obj;
                // The adapter's size field holds the selected row here. The old row is saved so
                // that both it and the new row are redrawn: moving from row 2 to row 5 refreshes
                // rows 2 and 5, and then the listener receives 5 and the string.
                int i = shortcutAdapter.size;
                shortcutAdapter.size = notificationViewHolder2.getAdapterPosition();
                shortcutAdapter.notifyItemChanged(i);
                shortcutAdapter.notifyItemChanged(shortcutAdapter.size);
                ((IntStringListener) shortcutAdapter.source).onEvent(shortcutAdapter.size, str);
                break;
            case 1:
                ShortcutMenuPopup shortcutMenuPopup = (ShortcutMenuPopup) obj3;
                LauncherApps launcherApps = (LauncherApps) obj2;
                ShortcutInfo shortcutInfo = (ShortcutInfo) obj;
                // A RuntimeException from launching is swallowed so that the dismiss callback
                // still runs.
                try {
                    launcherApps.startShortcut(shortcutInfo.getPackage(), shortcutInfo.getId(), null, null, shortcutInfo.getUserHandle());
                } catch (RuntimeException unused) {
                }
                Runnable runnable = shortcutMenuPopup.onDismiss;
                if (runnable != null) {
                    runnable.run();
                    break;
                }
                break;
            default:
                WidgetPickerAdapter widgetPickerAdapter = (WidgetPickerAdapter) obj3;
                WidgetCategory taskRequest = (WidgetCategory) obj2;
                ConfigSnapshot configSnapshot = (ConfigSnapshot) obj;
                DialogOwner callbacksOwner = widgetPickerAdapter.callbacks;
                if (taskRequest != null) {
                    AlertDialogBase alertDialogBase = new AlertDialogBase(taskRequest, -1, (byte) 16);
                    List list = taskRequest.widgets;
                    // indexOf gives -1 when the snapshot is not in the category's list, and
                    // Math.max turns that into position 0.
                    callbacksOwner.showDialog(alertDialogBase, Math.max(0, list.indexOf(configSnapshot)));
                } else {
                    callbacksOwner.select(configSnapshot);
                }
                break;
        }
    }
}
