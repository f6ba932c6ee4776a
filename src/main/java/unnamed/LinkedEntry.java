/*
 * A node of a circular doubly linked list. Because a new node points to itself both ways, a list
 * of one has no null ends. values starts null until the owner fills it.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One group of the grouped linked map: the values stored under key, linked in a circular list.
 * A new entry links to itself.
 */
public final class LinkedEntry {
    public final Object key;
    public ArrayList values;
    public LinkedEntry next;
    public LinkedEntry prev;

    public LinkedEntry(Object key) {
        this.key = key;
        this.next = this;
        this.prev = this;
    }
}
