/*
 * Fills a TagBuilder's message from a reflected getter, with behaviour chosen by kind. Kind 0
 * loads a Long once into a static cache shared by every instance, guarded by double-checked
 * locking on a static lock, and writes it as the cached value. Any other kind first blanks the
 * label, value and detail. It then invokes the getter for a three-element array and copies its
 * entries in. Every write happens while holding the builder's monitor.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MetadataFiller extends MetadataTask {
    public final byte kind;
    /**
     * Volatile, so the unlocked null check in fill sees a value only after it is fully stored.
     */
    public static volatile Long cachedValue;
    public static final Object lock = new Object();

    public MetadataFiller(String methodName, String returnType, TagBuilder builder, MetadataContext getterNames,
                   MetadataSettings booleanNames, byte kind) {
        super(methodName, returnType, builder, getterNames, booleanNames);
        this.kind = kind;
    }

    @Override
    public final void fill(Method getter, TagBuilder tagBuilder) {
        try {
            switch (this.kind) {
                default:
                    // Blanks the fields before the getter runs, so if invoke throws, the message
                    // holds empty values rather than ones left from earlier.
                    synchronized (tagBuilder) {
                        tagBuilder.ensureMutable();
                        ((TagWriter) tagBuilder.message).setLabel("");
                        tagBuilder.ensureMutable();
                        ((TagWriter) tagBuilder.message).setValue(0L);
                        tagBuilder.ensureMutable();
                        ((TagWriter) tagBuilder.message).setDetail("");
                    }
                    // Expects a String at index 0, a Long at 1 and a String at 2; other shapes
                    // fail with a cast or index exception.
                    Object[] values = (Object[]) getter.invoke("", null);
                    // Forces a NullPointerException when the getter returns null, before any field
                    // is overwritten.
                    values.getClass();
                    synchronized (tagBuilder) {
                        tagBuilder.ensureMutable();
                        ((TagWriter) tagBuilder.message)
                                .setLabel((String) values[0]);
                        tagBuilder.ensureMutable();
                        ((TagWriter) tagBuilder.message)
                                .setValue((Long) values[1]);
                        tagBuilder.ensureMutable();
                        ((TagWriter) tagBuilder.message)
                                .setDetail((String) values[2]);
                    }
                    break;
                case 0:
                    // Only the first caller to find the cache empty under the lock invokes the
                    // getter; later calls on any instance reuse cachedValue.
                    if (cachedValue == null) {
                        synchronized (lock) {
                            if (cachedValue == null) {
                                Long loaded = (Long) getter.invoke("", null);
                                // A null result throws and leaves the cache empty, so the next
                                // call invokes the getter again.
                                if (loaded == null) {
                                    throw null;
                                }
                                cachedValue = loaded;
                            }
                        }
                    }

                    synchronized (tagBuilder) {
                        if (cachedValue != null) {
                            long value = cachedValue;
                            tagBuilder.ensureMutable();
                            ((TagWriter) tagBuilder.message)
                                    .setCachedValue(value);
                        }
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unchanged, for example an InvocationTargetException,
            // rather than wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
