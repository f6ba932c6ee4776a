/*
 * An eager singleton: class initialization builds INSTANCE when the class is first used.
 */
package unnamed;

/** The one schema registry of the message code; reading INSTANCE makes it ready. */
public final class SchemaSupport {
    public static final SchemaSupport INSTANCE = new SchemaSupport();
}
