/*
 * An immutable entry built afresh for each update. The constructor derives placeholder from kind
 * and the dismiss fields from isHeader and the notification, and sameAs compares ids only, so a
 * list diff can match entries across updates even when their content changed.
 */
package unnamed;

import com.mh.xiaomilauncher.model.Notification;
import com.mh.xiaomilauncher.model.NotificationRow;

/**
 * One entry of the notification list: kind 1 is the header line above an expanded group, kind 0
 * a card. A card with isHeader stands for a whole collapsed group. id ("h:" or "c:" and the
 * group id or notification key) tells entries apart between updates.
 */
public final class NotificationGroup {
    public final String id;
    public final NotificationRow row;
    public final Notification notification;
    public final boolean placeholder;
    public final boolean isHeader;
    public final boolean expanded;
    /** The reply box shows on the focused expanded card. */
    public final boolean replyable;
    /** A swiped card clears its whole group when it stands for a collapsed group. */
    public final boolean dismissAll;
    /** The notification a swiped single card clears. */
    public final String dismissKey;

    public NotificationGroup(int kind, String id, NotificationRow row, Notification notification,
                             boolean isHeader, boolean expanded, boolean replyable) {
        // Any kind other than 1 counts as a card.
        this.placeholder = kind == 1;
        this.id = id;
        this.row = row;
        this.notification = notification;
        this.isHeader = isHeader;
        this.expanded = expanded;
        this.replyable = replyable;
        // Mirrors isHeader, so a card standing for a collapsed group clears the group while an
        // ordinary card clears only its dismissKey.
        this.dismissAll = isHeader;
        // An entry with no notification, such as a header line, has a null dismissKey.
        this.dismissKey = notification != null ? notification.key : null;
    }

    public boolean sameAs(NotificationGroup other) {
        // Only ids are compared, so two "c:" entries with the same key match even when their rows
        // differ; a null other never matches.
        return other != null && id.equals(other.id);
    }
}
