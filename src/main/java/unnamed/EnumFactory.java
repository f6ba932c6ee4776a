/*
 * Creates an empty EnumSet or EnumMap from a declared generic type, acting as an object factory
 * for Gson deserialisation.
 */
package unnamed;

import com.google.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

/** Makes an empty EnumSet (kind 0) or EnumMap (kind 1) for a type whose first type argument is the enum. */
public final class EnumFactory implements ObjectFactory {
    public final Type type;
    public final byte kind;

    public EnumFactory(Type type, byte kind) {
        this.type = type;
        this.kind = kind;
    }

    @Override
    public Object create() {
        // Only a parameterized type carries the enum class; a raw EnumSet or EnumMap type has none
        // and falls through to the throw.
        if (this.type instanceof ParameterizedType) {
            Type elementType = ((ParameterizedType) this.type).getActualTypeArguments()[0];
            // The first type argument must itself be a Class (for EnumMap<K, V> that is K); a
            // wildcard or type variable there is rejected.
            if (elementType instanceof Class) {
                // Any kind other than 0 makes a map, not only 1.
                return this.kind == 0 ? EnumSet.noneOf((Class) elementType) : new EnumMap((Class) elementType);
            }
        }
        throw new JsonIOException("Invalid " + (this.kind == 0 ? "EnumSet" : "EnumMap") + " type: " + this.type);
    }
}
