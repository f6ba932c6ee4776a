/*
 * Holds one untyped controller reference and nothing else; users must cast it.
 */
package unnamed;

/** The crash reporter's startup step: the controller that sends the cached reports once settings are in. */
public final class StartupHandler {
    public final Object controller;

    public StartupHandler(Object controller) {
        this.controller = controller;
    }
}
