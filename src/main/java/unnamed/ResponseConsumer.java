/*
 * A single-method callback that takes a built response as a plain Object.
 */
package unnamed;

/** Takes a response built for a request. */
public interface ResponseConsumer {
    void accept(Object response);
}
