/*
 * Builds an ExtrasMap holding a copy of another map's entries, or of the empty extras when built
 * from a capacity.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedHashCopy extends ExtrasMap {
    public LinkedHashCopy(int capacity) {
        this(EmptyExtras.INSTANCE);
    }

    public LinkedHashCopy(ExtrasMap source) {
        super();
        source . getClass();
        LinkedHashMap map = source . map;
        // Entries are added to this object's own map, so later changes to the source map are not
        // seen here.
        this . map.putAll(map);
    }
}
