/*
 * Two conditions are equal when both key and equals match, and hashCode combines the same two
 * strings, so conditions work as map keys and set members.
 */
package unnamed;

/** When a PropertyField shows (its showIf): while the property key holds the value equals. */
public final class ShowCondition {
    public final String key;
    public final String equals;

    public ShowCondition(String key, String equals) {
        this.key = key;
        this.equals = equals;
    }

    @Override
    public boolean equals(Object other) {
        // Both fields must be non-null; a null key or value throws here and in hashCode.
        return other instanceof ShowCondition && key.equals(((ShowCondition) other).key) && equals.equals(((ShowCondition) other).equals);
    }

    @Override
    public int hashCode() {
        return key.hashCode() * 31 + equals.hashCode();
    }

    @Override
    public String toString() {
        return "ShowCondition(key=" + key + ", equals=" + equals + ")";
    }
}
