/*
 * Single-method source of the host's current state, read as an untyped Object.
 */
package unnamed;

/** The host a composable reads from CompositionLocals.HOST: snapshot() gives its current state. */
public interface HostController {
    Object snapshot();
}
