/*
 * Pairs a Resources object with a theme as a value key that is equal to another when both parts
 * are equal.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

public final class ResourcesThemeKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ResourcesThemeKey(final Resources resources, final Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ResourcesThemeKey.class != obj.getClass()) {
            return false;
        }
        final ResourcesThemeKey other = (ResourcesThemeKey) obj;
        // resources is dereferenced directly and must be non-null on this side, while theme may be
        // null on either side. hashCode uses the same two fields so it stays consistent with
        // equals.
        return this.resources.equals(other.resources) && Objects.equals(this.theme, other.theme);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.resources, this.theme);
    }
}
