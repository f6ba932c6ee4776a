/*
 * Wraps the given source in a Scope paired with a two-argument reference to readIfAbsent on this
 * object; absentRead starts false.
 */
package unnamed;

public final class AbsentFieldTracker {
    public final Scope reader;
    public boolean absentRead = false;

    public AbsentFieldTracker(pr4 source) {
        this.reader = new Scope(source, new FunctionRef(2, this, AbsentFieldTracker.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0, (byte) 4));
    }
}
