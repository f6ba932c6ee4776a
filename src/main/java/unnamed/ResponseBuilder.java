/*
 * Carries the ActionHandler that a response is built from, and nothing else.
 */
package unnamed;

/** A response being built from the headers read; exchange is the exchange it came from. */
public final class ResponseBuilder {
    public ActionHandler exchange;
}
