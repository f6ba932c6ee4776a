package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.mh.xiaomilauncher.model.Notification;
import com.mh.xiaomilauncher.notifications.NotificationService;

import java.util.ArrayList;

/**
 * Kind 6: the "clear" accessibility action of a notification card; it dismisses the card's
 * notification, or every notification of a collapsed group.
 */
public final class ActionRunnable implements AccessibilityViewCommand {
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
                if (item == null || !NotificationAdapter.canClear(item)) return false;
                ArrayList<String> keys = new ArrayList<>();
                if (item.isHeader) {
                    for (Notification child : item.row.children) keys.add(child.key);
                } else {
                    keys.add(item.notification.key);
                }
                NotificationService.dismiss(keys);
                return true;
            }
        }
        return false;
    }
}
