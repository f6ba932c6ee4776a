/*
 * Subclasses may override merge; the default ignores old, so merge("a", "b") gives "b".
 */
package unnamed;

/**
 * How a reported parameter combines with the value already recorded under its key; DEFAULT keeps
 * the newer value.
 */
public class ValueMerger {
    public static final ValueMerger DEFAULT = new ValueMerger();

    public String merge(String old, String value) {
        return value;
    }
}
