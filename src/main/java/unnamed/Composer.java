/*
 * Keeps a flat slot list in which each group is a marker followed by its slots, along with a stack
 * of open groups and a cursor. On the first composition, every startGroup, changed and
 * rememberedValue call inserts at the cursor. On later compositions, the same calls in the same
 * order read and overwrite the stored slots, and endGroup trims whatever the body no longer
 * produced. Every start must be matched by one end, and the order of slot calls inside a group
 * must be the same on each pass, or values are read from the wrong slot.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The composer: a slot table of groups. A composable body runs inside a group keyed by its call
 * site; the arguments it compares with changed() and the values it remembers sit in the group's
 * slots in call order, so the next composition of the same group reads them back.
 */
public final class Composer {
    /** A group's marker slot: its key, where it starts and how many slots it holds. */
    static final class Group {
        final int key;
        /**
         * The index of the group's marker in slots, refreshed every time the group is entered.
         */
        int start;
        /**
         * -1 until the group first ends; afterwards, the number of slots after the marker, nested
         * groups included.
         */
        int size = -1;
        /**
         * Created on the first endRestartGroup and then kept, so later compositions get the same
         * scope back.
         */
        RestartScope scope;

        Group(int key) {
            this.key = key;
        }
    }

    final ArrayList<Object> slots = new ArrayList<>();
    /**
     * The innermost group is last.
     */
    final ArrayList<Group> open = new ArrayList<>();
    int cursor;
    /**
     * True while any open group is new; slot calls then insert instead of reading.
     */
    public boolean inserting;
    boolean defaultsInvalid;
    /** The view this composition binds, where the compose UI library would emit a node. */
    public android.view.View node;

    private Object next() {
        // Reading never moves the cursor. While inserting, old slots ahead are hidden, so they are
        // not taken for this pass's values.
        return !inserting && cursor < slots.size() ? slots.get(cursor) : ComposerConstants.EMPTY;
    }

    private void write(Object value) {
        if (!inserting && cursor < slots.size()) {
            slots.set(cursor, value);
        } else {
            slots.add(cursor, value);
            resizeOpenGroups(1);
        }
        cursor++;
    }

    /** Grows or shrinks the recorded size of every open group that was composed before. */
    private void resizeOpenGroups(int delta) {
        for (Group g : open) {
            // Groups that are still new (size -1) are skipped here, and their size is counted at
            // endGroup instead.
            if (g.size >= 0) {
                g.size += delta;
            }
        }
    }

    /** Enters the group keyed key at the cursor, or inserts a new one if another group stands there. */
    public void startGroup(int key) {
        Object slot = next();
        Group group;
        if (slot instanceof Group && ((Group) slot).key == key) {
            group = (Group) slot;
        } else {
            // Another group stood here: its slots are dropped and a new group is inserted.
            if (slot instanceof Group && ((Group) slot).size >= 0) {
                // Example: a group of size 3 at the cursor removes 4 slots, and every reopened
                // enclosing group shrinks by 4.
                int removed = 1 + ((Group) slot).size;
                slots.subList(cursor, cursor + removed).clear();
                resizeOpenGroups(-removed);
            }
            group = new Group(key);
            slots.add(cursor, group);
            resizeOpenGroups(1);
            inserting = true;
        }
        // start is refreshed because insertions or removals earlier in the list can shift the
        // marker's index.
        group.start = cursor;
        cursor++;
        open.add(group);
    }

    public void startRestartGroup(int key) {
        // All group flavours share one slot layout, and only the key tells them apart.
        startGroup(key);
    }

    public void startReplaceGroup(int key) {
        startGroup(key);
    }

    public void startReplaceableGroup(int key) {
        startGroup(key);
    }

    /** Ends the innermost group; isNode says it was a node's group. */
    public void endGroup(boolean isNode) {
        Group group = open.remove(open.size() - 1);
        int oldEnd = group.start + 1 + group.size;
        // Example: start 3 and an old size of 4 give oldEnd 8. If this pass stopped at cursor 6,
        // slots 6 and 7 are dropped and size becomes 2.
        if (group.size >= 0 && cursor < oldEnd) {
            slots.subList(cursor, oldEnd).clear();
            resizeOpenGroups(cursor - oldEnd);
        }
        group.size = cursor - group.start - 1;
        // Leaving a new group that sits inside another new group keeps inserting on; reading
        // resumes only once no open group is new.
        inserting = false;
        for (Group g : open) {
            if (g.size < 0) {
                inserting = true;
            }
        }
    }

    public void end(boolean isNode) {
        endGroup(isNode);
    }

    public void endReplaceGroup(boolean isNode) {
        endGroup(isNode);
    }

    public void endReplaceableGroup(boolean isNode) {
        endGroup(isNode);
    }

    /** Ends a restart group and gives its scope, where the caller stores how to run it again. */
    public RestartScope endRestartGroup() {
        // The group is fetched before endGroup pops it, so its scope can still be set afterwards.
        Group group = open.get(open.size() - 1);
        endGroup(false);
        if (group.scope == null) {
            group.scope = new RestartScope();
        }
        return group.scope;
    }

    /** Moves past the group at the cursor, leaving its slots as they were. */
    public void skipCurrentGroup() {
        Object slot = next();
        // A new group or a non-group slot leaves the cursor where it is.
        if (slot instanceof Group && ((Group) slot).size >= 0) {
            cursor += 1 + ((Group) slot).size;
        }
    }

    /** Moves past the rest of the innermost group, leaving its slots as they were. */
    public void skipToGroupEnd() {
        Group group = open.get(open.size() - 1);
        // The group stays open, and the caller still ends it with endGroup, which then finds
        // nothing to trim.
        if (group.size >= 0) {
            cursor = group.start + 1 + group.size;
        }
    }

    /** Defaults are computed in their own group; they are invalid while that group is new. */
    public void startDefaults() {
        startGroup(-127);
        // This is read right after startGroup, so it is true only on the pass that created the
        // defaults group.
        defaultsInvalid = inserting;
    }

    public void endDefaults() {
        endGroup(false);
        // Reset here, so the flag never outlives the defaults group.
        defaultsInvalid = false;
    }

    public boolean getDefaultsInvalid() {
        return defaultsInvalid;
    }

    /** Runs the body when an argument changed or bit 0 of the flags forces it. */
    public boolean shouldExecute(int forced, boolean changed) {
        return changed || forced != 0;
    }

    /** Stores value in the next slot and says whether it differs from what the slot held. */
    public boolean changed(Object value) {
        Object previous = next();
        write(value);
        // On the first composition, previous is EMPTY, so a new value counts as changed; two nulls
        // count as unchanged.
        return !Objects.equals(previous, value);
    }

    /** Like changed, comparing by identity. */
    public boolean changedInstance(Object value) {
        Object previous = next();
        write(value);
        // Objects that are equal but distinct count as changed here.
        return previous != value;
    }

    public boolean changedBoolean(boolean value) {
        return changed(Boolean.valueOf(value));
    }

    public boolean changedInt(int value) {
        return changed(Integer.valueOf(value));
    }

    /** The value remembered in the next slot, or ComposerConstants.EMPTY if none yet. */
    public Object rememberedValue() {
        Object value = next();
        // While inserting, an EMPTY placeholder is reserved and EMPTY is returned. That tells the
        // caller to compute the value and store it with updateRememberedValue.
        if (inserting || cursor >= slots.size()) {
            slots.add(cursor, ComposerConstants.EMPTY);
            resizeOpenGroups(1);
        }
        cursor++;
        return value;
    }

    /** Replaces the value rememberedValue just read. */
    public void updateRememberedValue(Object value) {
        // This writes at cursor - 1, so it must come straight after rememberedValue, before any
        // other slot call moves the cursor.
        slots.set(cursor - 1, value);
    }

    /** The value of a composition local; none is provided above, so its default. */
    public Object consume(LocalHolder local) {
        // defaultFactory is invoked on every call, and nothing is cached here.
        return local.defaultFactory.invoke();
    }
}
