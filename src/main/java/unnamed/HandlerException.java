package unnamed;

/** Thrown by a RequestHandler that cannot serve a request. */
public class HandlerException extends Exception {
}
