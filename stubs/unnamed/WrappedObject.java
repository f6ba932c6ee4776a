package unnamed;

/** Stand-in for the ad SDK's object wrapper, which passes a local object to a remote call. */
public final class WrappedObject {
    public final Object value;

    public WrappedObject(Object value) {
        this.value = value;
    }
}
