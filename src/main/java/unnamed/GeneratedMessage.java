/*
 * Base of the generated lite protobuf messages. Each message class registers its default instance
 * in a shared map, and getDefaultInstance finds it, initializing the class on a miss.
 * buildMessageInfo and createBuilder call dynamicMethod with codes 2 and 4, which subclasses
 * answer.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The base of the generated lite protobuf messages: each message class registers its default
 * instance, and dynamicMethod answers the runtime's requests by method code (2 builds the message
 * info, 4 a new builder).
 */
public abstract class GeneratedMessage {
    public static final int BUILD_MESSAGE_INFO = 2;
    public static final int NEW_BUILDER = 4;

    /**
     * Concurrent, so classes initialized on different threads can register at the same time.
     */
    public static final ConcurrentHashMap<Class, GeneratedMessage> defaultInstances = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int method, GeneratedMessage other);

    public static void registerDefaultInstance(Class cls, GeneratedMessage instance) {
        // A second registration for the same class replaces the first.
        defaultInstances.put(cls, instance);
    }

    /** The default instance of cls; its class is initialized first, which registers it. */
    public static GeneratedMessage getDefaultInstance(Class cls) {
        GeneratedMessage instance = defaultInstances.get(cls);
        if (instance == null) {
            try {
                // Loading with initialize set runs the class's static initializers, which is how a
                // message class gets registered; an already initialized class is not initialized
                // again.
                Class.forName(cls.getName(), true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = defaultInstances.get(cls);
        }
        // An instance still missing after initialization means the class never registered, so the
        // lookup fails with IllegalStateException.
        if (instance == null) {
            throw new IllegalStateException("Unable to get default instance for: " + cls.getName());
        }
        return instance;
    }

    public RawMessageInfo buildMessageInfo() {
        return (RawMessageInfo) dynamicMethod(BUILD_MESSAGE_INFO, null);
    }

    public Object createBuilder() {
        return dynamicMethod(NEW_BUILDER, null);
    }
}
