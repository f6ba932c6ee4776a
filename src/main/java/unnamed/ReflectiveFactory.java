/*
 * An instance factory for the JSON code: create either calls a held constructor or allocates a
 * bare object through Gson's UnsafeAllocator, and kind decides which.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Makes instances by reflection: kind 3 calls the no-argument constructor held in target, kind 4
 * allocates the class held in target without running any constructor.
 */
public final class ReflectiveFactory implements ObjectFactory {
    public final Object target;
    public final byte kind;

    public ReflectiveFactory(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object create() {
        // Any kind other than 3 takes the allocation path, including kind 4.
        switch (this.kind) {
            case 3: {
                Constructor constructor = (Constructor) this.target;
                try {
                    return constructor.newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new RuntimeException("Unexpected exception calling " + ReflectionSupport.describe(constructor), e);
                } catch (InvocationTargetException e) {
                    // getCause unwraps the reflection wrapper, so the trace shows what the
                    // constructor itself threw.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describe(constructor) + "' with no args", e.getCause());
                }
            }
            default: {
                Class type = (Class) this.target;
                try {
                    // No constructor or field initializer runs here, so every field keeps its
                    // default value.
                    return UnsafeAllocator.INSTANCE.newInstance(type);
                } catch (Exception e) {
                    throw new JsonIOException("Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type may fix this problem.", e);
                }
            }
        }
    }
}
