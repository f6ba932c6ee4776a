/*
 * Adapts an a86 insets object to the ut3 interface. For each side it asks the insets for a value
 * in terms of the stored density and passes the result through density.L. Two sides also depend on
 * the layout direction, and equality and hashing use both fields.
 */
package unnamed;

public final class InsetsPaddingValues implements ut3 {
    public final a86 insets;
    public final j65 density;

    public InsetsPaddingValues(a86 insets, j65 density) {
        this.insets = insets;
        this.density = density;
    }

    @Override // unnamed.ut3
    public final float a() {
        a86 insets = this.insets;
        ny0 density = this.density;
        // The j65 density is used as a ny0, both to query the insets and to convert the result
        // with L.
        return density.L(insets.c(density));
    }

    @Override // unnamed.ut3
    public final float b(pp2 layoutDirection) {
        a86 insets = this.insets;
        ny0 density = this.density;
        return density.L(insets.d(density, layoutDirection));
    }

    @Override // unnamed.ut3
    public final float c(pp2 layoutDirection) {
        a86 insets = this.insets;
        ny0 density = this.density;
        return density.L(insets.b(density, layoutDirection));
    }

    @Override // unnamed.ut3
    public final float d() {
        a86 insets = this.insets;
        ny0 density = this.density;
        return density.L(insets.a(density));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InsetsPaddingValues) {
                InsetsPaddingValues insetsPaddingValues = (InsetsPaddingValues) obj;
                // Insets are compared through di2.f rather than equals, and density through
                // equals.
                return di2.f(this.insets, insetsPaddingValues.insets) && this.density.equals(insetsPaddingValues.density);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.insets.hashCode();
        // Combines the two field hashes as 31 * insets + density, matching the fields that equals
        // compares.
        return this.density.hashCode() + (hashCode * 31);
    }

    @Override
    public final String toString() {
        return "InsetsPaddingValues(insets=" + this.insets + ", density=" + this.density + ')';
    }
}
