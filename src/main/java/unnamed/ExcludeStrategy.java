/*
 * Adapter factory that decides, per type, whether an ExcludingAdapter should wrap it, and create
 * returns null when neither flag value excludes the type. Both exclusion lists are final empty
 * lists, so only the anonymous-or-local class check can exclude anything.
 */
package unnamed;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ExcludeStrategy implements AdapterFactory, Cloneable {

    public static final ExcludeStrategy INSTANCE = new ExcludeStrategy();

    public final List excludedTypes = Collections.EMPTY_LIST;

    public final List deserializationExcludedTypes = Collections.EMPTY_LIST;

    @Override
    public final JsonAdapter create(JsonParser2 context, TypeWrapper typeRef) {
        Class rawType = typeRef.rawType;
        boolean shouldSkipClass = excludesType(rawType, true);
        boolean shouldSkipClas2 = excludesType(rawType, false);
        // Only a non-static, non-enum anonymous or local class gets past this check, with
        // shouldSkipClas2 true and shouldSkipClass false.
        if (!shouldSkipClass && !shouldSkipClas2) {
            return null;
        }
        return new ExcludingAdapter(this, shouldSkipClas2, shouldSkipClass, context, typeRef);
    }

    public final boolean excludesType(Class c, boolean z) {
        // The anonymous/local check runs only for the false flag and skips enums, since enum
        // constants with bodies are anonymous classes.
        if (!z && !Enum.class.isAssignableFrom(c)) {
            ReflectionAccessor accessor = ReflectionHelper.accessor;
            if (!Modifier.isStatic(c.getModifiers()) && (c.isAnonymousClass() || c.isLocalClass())) {
                return true;
            }
        }
        Iterator iterator = (z ? excludedTypes : deserializationExcludedTypes).iterator();
        // With the list empty, hasNext is false and the method falls through to return false.
        if (iterator.hasNext()) {
            throw ErrorLogger.unexpectedElement(iterator);
        }
        return false;

    }

    @Override
    public final Object clone() {
        try {
            return (ExcludeStrategy) super.clone();
        } catch (CloneNotSupportedException e) {
            ExceptionThrower.throwAssertionError(e);
            return null;
        }
    }
}
