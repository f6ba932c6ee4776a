package unnamed;

/** Holds a service object for a callback that reaches it later (TypedHolder2's web message role). */
public final class ServiceHolder {
    public final Object service;

    public ServiceHolder(Object service) {
        this.service = service;
    }
}
