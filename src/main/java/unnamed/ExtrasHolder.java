/*
 * Holds one string, fixed at construction and read through the extras field.
 */
package unnamed;

/** What is known of this app's process: extras is its process name (DeviceIdentity's package name). */
public final class ExtrasHolder {
    public final String extras;

    public ExtrasHolder(String extras) {
        this.extras = extras;
    }
}
