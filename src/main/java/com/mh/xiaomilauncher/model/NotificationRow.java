/*
 * Groups the notifications of one row. isGroup, isClearable and both key lists all scan children,
 * so lead counts toward them only if it was also added to children.
 */
package com.mh.xiaomilauncher.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The notifications of one app group in the panel: lead is the one shown when the group is
 * collapsed, children are all of them (the lead included).
 */
public class NotificationRow {
    public String id;
    public Notification lead;
    /**
     * Starts as an empty list, so a new row is neither a group nor clearable and yields no keys.
     */
    public List<Notification> children = new ArrayList<>();

    /** A row with more than one notification is shown as a group. */
    public boolean isGroup() {
        return children.size() > 1;
    }

    /** A group can be cleared when any of its notifications can. */
    public boolean isClearable() {
        for (Notification child : children) {
            if (child.isClearable) return true;
        }
        return false;
    }

    /** The keys of every notification of the row. */
    public List all() {
        ArrayList<String> keys = new ArrayList<>();
        for (Notification child : children) keys.add(child.key);
        return keys;
    }

    /** The keys to clear when the card of notification key is swiped away: just that one. */
    public List dismissing(String key) {
        ArrayList<String> keys = new ArrayList<>();
        for (Notification child : children) {
            if (child.key != null && child.key.equals(key)) keys.add(child.key);
        }
        return keys;
    }
}
