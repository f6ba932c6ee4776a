/*
 * Shared static lookup from spec name to alias. aliasOf returns null when a spec's name has no
 * entry.
 */
package unnamed;

import java.util.HashMap;

/** The other names target specs are known by, keyed by spec name. */
public final class Matcher2Data {
    public static final HashMap<String, String> cache = new HashMap<>();

    public static String aliasOf(TargetSpec spec) {
        return cache.get(spec.name);
    }
}
