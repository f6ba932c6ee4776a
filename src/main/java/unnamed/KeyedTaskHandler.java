/*
 * A single callback taking a string key and its array of parameters.
 */
package unnamed;

/** Handles a task given by a key and its parameters (TaskWrapper runs it in the background). */
public interface KeyedTaskHandler {
    void handle(String key, String[] params);
}
