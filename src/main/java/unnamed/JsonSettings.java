/*
 * Holds the four choices that shape JSON output as public final fields set once by the
 * constructor; JsonWriter takes the same four values as separate constructor arguments rather than
 * this object.
 */
package unnamed;

import java.util.Map;
import java.util.function.Function;

/**
 * How TypedHolder's JSON encoder (toJson) writes values: converters by class that turn an object
 * into a map of fields (firstOption) or into a plain value (secondOption), the converter for any
 * other class (thirdOption), and whether null fields are left out (fourthOption).
 */
public final class JsonSettings {
    public final Map<Class, Function> firstOption;
    public final Map<Class, Function> secondOption;
    public final Function thirdOption;
    public final boolean fourthOption;

    /**
     * The maps and the function are stored by reference, so later changes the caller makes to a
     * map show through here.
     */
    public JsonSettings(Map<Class, Function> objectConverters, Map<Class, Function> valueConverters,
            Function fallback, boolean ignoreNullValues) {
        this.firstOption = objectConverters;
        this.secondOption = valueConverters;
        this.thirdOption = fallback;
        this.fourthOption = ignoreNullValues;
    }
}
