/*
 * A single-method consumer that takes a primitive boolean value.
 */
package unnamed;

/** Takes a boolean value. */
public interface BooleanSink {
    void accept(boolean value);
}
