/*
 * Carries only its byte kind, which is set once at construction.
 */
package unnamed;

/** Connection callbacks of a ContextClient; the kind tag picks the role. */
public final class ClientCallbacks {
    public final byte kind;

    public ClientCallbacks(byte kind) {
        this.kind = kind;
    }
}
