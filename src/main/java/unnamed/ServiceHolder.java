/*
 * Pairs a fixed service object with a mutable TargetRef field that can be set after construction.
 * TargetRef is a plain box whose target can be swapped at any time.
 */
package unnamed;

/** Holds a service object for a callback that reaches it later (TypedHolder2's web message role). */
public final class ServiceHolder {
    public final Object service;
    // Holds the transport context that TaskRunnable2's default kind schedules again at top priority.
    public TargetRef holder;

    /** A reference to the object a task acts on. */
    public static final class TargetRef {
        public Object target;

        public TargetRef(Object target) {
            this.target = target;
        }
    }

    public ServiceHolder(Object service) {
        this.service = service;
    }
}
