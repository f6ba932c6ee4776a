/*
 * Callback interface whose single method receives the ResponseEvent that started.
 */
package unnamed;

/** Told when an event source starts. */
public interface SetupListener {
    void onStart(ResponseEvent event);
}
