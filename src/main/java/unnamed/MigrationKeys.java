/*
 * A shared marker object: callers pass this exact set instance, and the private constructor keeps
 * the holder class from being instantiated.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** The set that asks a shared-preferences migration to move every key (compared by identity). */
public final class MigrationKeys {
    public static final Set<String> MIGRATE_ALL_KEYS = new LinkedHashSet<>();

    private MigrationKeys() {
    }
}
