/*
 * Both fields are final and set once; whether token is null is what decides if an instance may be
 * reused.
 */
package unnamed;

/**
 * The state of a CancellableRef once resumed with result; token marks a resume that may be
 * repeated, so an instance holding one is not reused.
 */
public final class CompletedState {
    public final Object result;
    public final Object token;

    public CompletedState(Object result, Object token) {
        this.result = result;
        this.token = token;
    }
}
