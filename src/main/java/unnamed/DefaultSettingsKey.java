/*
 * Stateless singleton key. Its hash comes from a constant array of false and null entries, so
 * every instance hashes alike. Equality holds for the same object and otherwise depends on
 * SettingsUtils.areEqual applied to null pairs.
 */
package unnamed;

import java.util.Arrays;

public final class DefaultSettingsKey {
    public static final DefaultSettingsKey INSTANCE = new DefaultSettingsKey();
    public final boolean equals(Object other) {
        return other == this || ((other instanceof DefaultSettingsKey) && SettingsUtils.areEqual(null, null) && SettingsUtils.areEqual(null, null) && SettingsUtils.areEqual(null, null) && SettingsUtils.areEqual(null, null) && SettingsUtils.areEqual(null, null));
    }
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
    }
}
