/*
 * Wraps a fixed object as a dependency. The of factory rejects null, while ofNullable accepts it.
 */
package unnamed;

/** A dependency of the ad graph that is a fixed instance (the context, an ad unit id). */
public final class InstanceValue {
    public final Object value;

    public InstanceValue(Object value) {
        this.value = value;
    }

    public static InstanceValue of(Object value) {
        // Fails at creation with NullPointerException. Use ofNullable where null is a valid value.
        if (value == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new InstanceValue(value);
    }

    public static InstanceValue ofNullable(Object value) {
        return new InstanceValue(value);
    }
}
