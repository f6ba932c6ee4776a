/*
 * Looked up per type to get a JsonAdapter.
 */
package unnamed;

/** Gives the adapter for a type, or null when it does not handle that type. */
public interface AdapterFactory {
    JsonAdapter create(JsonParser2 parser, TypeWrapper type);
}
