/*
 * Holds a map of entries with enabled, running and pending flags; clear walks the map's
 * group-packed metadata slot by slot, visiting each yh3 list value, and then calls the map's a().
 */
package unnamed;

public final class ReferenceSetCleaner implements nh4 {
    public boolean enabled = true;
    public boolean running;
    public final hi3 entries = new hi3();
    public boolean pending;

    public final void clear() {
        hi3 map = this.entries;
        Object[] values = map.c;
        long[] metadata = map.a;
        // Index of the last group scanned; fewer than two metadata words skip the scan entirely.
        int length = metadata.length - 2;
        if (length >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // Skip groups whose slots are all empty or deleted
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // 8 slots for every group before the last and 7 for the last: at group ==
                    // length, ~0 >>> 31 is 1.
                    int count = 8 - ((~(group - length)) >>> 31);
                    int slot = 0;
                    while (slot < count) {
                        // A control byte with its high bit clear marks an occupied slot, whose
                        // value sits at group*8 + slot, e.g. group 2 slot 5 is values[21].
                        if ((255 & word) < 128) {
                            Object entry = values[(group << 3) + slot];
                            if (entry instanceof yh3) {
                                yh3 list = (yh3) entry;
                                Object[] items = list.a;
                                int size = list.b;
                                int k = 0;
                                while (k < size) {
                                    Object item = items[k];
                                    k++;
                                }
                            }
                        }
                        // Brings the next slot's control byte into the low eight bits.
                        word >>= 8;
                        slot++;
                    }
                    // Only the last group scans fewer than 8 slots, so this ends the walk.
                    if (count != 8) {
                        break;
                    }
                }
                if (group == length) {
                    break;
                } else {
                    group++;
                }
            }
        }
        // Reached after the walk, or directly when the scan was skipped.
        map.a();
    }
}
