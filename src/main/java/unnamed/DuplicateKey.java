/*
 * Records a key seen twice with both values; exception builds the error but does not throw it.
 */
package unnamed;

/** A key given twice to a map builder, with both of its values. */
public final class DuplicateKey {
    public final Object key;
    public final Object value1;
    public final Object value2;

    public DuplicateKey(Object key, Object value1, Object value2) {
        this.key = key;
        this.value1 = value1;
        this.value2 = value2;
    }

    public IllegalArgumentException exception() {
        // Example: key "a" with values 1 and 2 gives "Multiple entries with same key: a=1 and
        // a=2".
        return new IllegalArgumentException("Multiple entries with same key: " + key + "=" + value1 + " and " + key + "=" + value2);
    }
}
