/*
 * Mutable record of a named payload with attributes, a time, size, capacity, count, raw bytes and
 * entries. The constructor sets only attributes, to the shared immutable empty map, for every type
 * byte.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TaggedPayload {
    public String name;
    public Map attributes;
    public long timeMillis;
    public long size;
    public long capacity;
    public long count;
    public byte[] bytes;
    public List entries;

    public TaggedPayload(byte type) {
        // All type values, known or not, give the same result.
        switch (type) {
            case 0:
            default:
                this.attributes = Collections.EMPTY_MAP;
                break;

            case 1:
                this.attributes = Collections.EMPTY_MAP;
                break;
        }
    }
}
