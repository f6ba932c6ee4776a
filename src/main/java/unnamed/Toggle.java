/*
 * A single-method interface, so a lambda or a method reference can implement it.
 */
package unnamed;

/** Something a tap switches between on and off. */
public interface Toggle {
    void toggle();
}
