package unnamed;

/** Thrown by RequestHandler.invoke when its result cannot be converted. */
public class ConversionException extends Exception {
}
