/*
 * Immutable holder of one possibly null value. of refuses null through a thrown null-pointer
 * error, while ofNullable maps null to the shared EMPTY.
 */
package unnamed;

public final class OptionalValue implements LazyValue, ValueSource {
    public static final OptionalValue EMPTY = new OptionalValue(null);
    public final Object value;

    public OptionalValue(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    public static OptionalValue of(Object obj) {
        if (obj != null) {
            return new OptionalValue(obj);
        }
        MultiPurposeHandler.throwNullPointer("instance cannot be null");
        return null;
    }

    public static OptionalValue ofNullable(Object obj) {
        // Every null request returns the same EMPTY instance.
        return obj == null ? EMPTY : new OptionalValue(obj);
    }
}
