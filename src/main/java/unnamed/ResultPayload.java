package unnamed;

/** The payload a finished request hands to its success continuation. */
public final class ResultPayload {
}
