/*
 * A checked exception that holds only a message, with no cause or value.
 */
package unnamed;

/** The failure a response carries instead of a value (FolderCreateTask kind 12). */
public class Payload extends Exception {
    public Payload(String message) {
        super(message);
    }
}
