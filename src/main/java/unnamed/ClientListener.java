/*
 * Carries only its byte kind, which is set once at construction.
 */
package unnamed;

/** Connection-failure listener of a ContextClient; the kind tag picks the role. */
public final class ClientListener {
    public final byte kind;

    public ClientListener(byte kind) {
        this.kind = kind;
    }
}
