/*
 * Immutable holder pairing a primary and a secondary value; the constructor takes the primary
 * first.
 */
package unnamed;

public final class PairHolder {
    public final SecondaryType secondary;
    public final PrimaryType primary;

    public PairHolder(PrimaryType primary, SecondaryType secondary) {
        this.secondary = secondary;
        this.primary = primary;
    }
}
