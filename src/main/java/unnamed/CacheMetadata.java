/*
 * Plain mutable record holding a label, a size, an update time and an untyped map.
 */
package unnamed;

import java.util.HashMap;

public final class CacheMetadata {
    public String label;
    public int size;
    public long updatedAt;
    public HashMap entries;
}
