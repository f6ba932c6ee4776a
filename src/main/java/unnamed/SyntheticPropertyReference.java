/*
 * Property reference that implements Function2 but cannot be invoked: k calls ensureReflection and
 * then throws regardless. ensureReflection, while the inherited flag u is clear, repeats itself on
 * the object g() returns when that differs from this one, and throws
 * KotlinReflectionNotSupportedError when it is this one; when u is set it hands a not-supported
 * message to MultiPurposeHandler.throwUnsupported.
 */
package unnamed;

public final class SyntheticPropertyReference extends y74
        implements wm2, Function2 {
    @Override
    public final KCallable c() {
        Reflection.a.getClass();
        return this;
    }

    public final void ensureReflection() {
        if (!this.u) {
            KCallable reflected = g();
            if (reflected != this) {
                ((SyntheticPropertyReference) ((wm2) reflected)).ensureReflection();
                return;
            }
            throw new KotlinReflectionNotSupportedError("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
        }
        MultiPurposeHandler.throwUnsupported("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
    }

    @Override
    public final Object k(Object p1, Object p2) {
        ensureReflection();
        throw null;
    }

    public SyntheticPropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
