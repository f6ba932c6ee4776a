/*
 * Declares no members and marks types that parse messages.
 */
package unnamed;

public interface MessageParser {
}
