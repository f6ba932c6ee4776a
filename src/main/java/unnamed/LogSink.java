/*
 * A two-callback interface; an implementation receives either the loaded data or the exception
 * that stopped the load.
 */
package unnamed;

/**
 * Told the outcome of loading one source's data: the data once ready, or the failure
 * (ImageRequestHandler built for a load slot of an active request).
 */
public interface LogSink {
    void handleLoadSuccess(Object data);

    void handleLoadFailure(Exception e);
}
