/*
 * Wraps a reflected Type so it can key hash maps. The type is canonicalized once at construction,
 * and equals, hashCode and toString all go through Gson's type helpers.
 */
package unnamed;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/** A type and its raw class, usable as a map key: equal when the types are equal. */
public final class TypeWrapper<T> {
    public final Type type;
    public final Class rawType;
    public final int hashCode;

    public TypeWrapper(Type type) {
        // Canonicalizing first makes equivalent Type implementations compare and hash alike, so
        // two wrappers of List<String> obtained in different ways match.
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = $Gson$Types.getRawType(this.type);
        // The hash is computed once, and because the type field is final it cannot become stale.
        this.hashCode = this.type.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // $Gson$Types.equals compares the types by structure, not by identity.
        return other instanceof TypeWrapper && $Gson$Types.equals(this.type, ((TypeWrapper) other).type);
    }

    @Override
    public int hashCode() {
        return this.hashCode;
    }

    @Override
    public String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
