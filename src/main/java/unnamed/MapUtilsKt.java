/*
 * Map helpers that build or copy maps from pairs and maps. They return the shared
 * EmptyAlignmentLines.o when there is nothing to hold, a singleton map for one entry where that
 * case is handled, and otherwise an insertion-ordered LinkedHashMap sized by mapCapacity.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public abstract class MapUtilsKt extends CacheStrategy {
    public static Object getOrFail(Object obj, Map map) {
        map.getClass();
        Object obj2 = map.get(obj);
        // A null value is an error only when the key is absent, so a key mapped to null returns
        // null.
        if (obj2 == null && !map.containsKey(obj)) {
            throw new NoSuchElementException("Key " + obj + " is missing in the map.");
        }
        return obj2;
    }

    public static int mapCapacity(int i) {
        // Negative sizes are returned unchanged, and the map constructor then rejects them.
        if (i < 0) {
            return i;
        }
        // Small sizes get one spare slot; for example, 2 gives 3.
        if (i < 3) {
            return i + 1;
        }
        if (i < 1073741824) {
            // Sizes the map to hold i entries at the default 0.75 load factor without resizing;
            // for example, 12 gives (int)(16 + 1) = 17.
            return (int) ((i / 0.75f) + 1.0f);
        }
        // At 2^30 and above the division would exceed the int range, so the maximum is used.
        return Integer.MAX_VALUE;
    }

    public static Map mapOf(ContactPickResult... pairs) {
        if (pairs.length <= 0) {
            return EmptyAlignmentLines.o;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity(pairs.length));
        // A repeated key overwrites the earlier value but keeps the first insertion's position.
        putAllPairs(linkedHashMap, pairs);
        return linkedHashMap;
    }

    public static LinkedHashMap plusMaps(Map map, Map map2) {
        map.getClass();
        map2.getClass();
        LinkedHashMap linkedHashMap = new LinkedHashMap(map);
        // Entries from map2 win on key clashes.
        linkedHashMap.putAll(map2);
        return linkedHashMap;
    }

    public static final void putAllPairs(HashMap hashMap, ContactPickResult[] pairs) {
        for (ContactPickResult pair : pairs) {
            hashMap.put(pair.o, pair.p);
        }
    }

    public static Map pairsToMap(ArrayList arrayList) {
        int size = arrayList.size();
        if (size == 0) {
            return EmptyAlignmentLines.o;
        }
        if (size != 1) {
            Map map = new LinkedHashMap(mapCapacity(arrayList.size()));
            int count = arrayList.size();
            for (int i = 0; i < count; i++) {
                ContactPickResult pair = (ContactPickResult) arrayList.get(i);
                map.put(pair.o, pair.p);
            }
            return map;
        } else {
            ContactPickResult pair2 = (ContactPickResult) arrayList.get(0);
            pair2.getClass();
            Map singletonMap = Collections.singletonMap(pair2.o, pair2.p);
            singletonMap.getClass();
            return singletonMap;
        }
    }

    public static Map copyMap(Map map) {
        map.getClass();
        int size = map.size();
        if (size == 0) {
            return EmptyAlignmentLines.o;
        }
        if (size == 1) {
            Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
            Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
            singletonMap.getClass();
            return singletonMap;
        }
        return new LinkedHashMap(map);
    }
}
