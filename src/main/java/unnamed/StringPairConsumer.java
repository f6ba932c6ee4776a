/*
 * Callback that takes two strings and returns nothing.
 */
package unnamed;

public interface StringPairConsumer {
    void accept(String first, String second);
}
