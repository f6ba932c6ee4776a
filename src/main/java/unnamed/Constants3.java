/*
 * Non-instantiable holder of two static constants; the private constructor blocks instances.
 */
package unnamed;

/** Shared constants of the media code: the log tag and an empty byte array. */
public final class Constants3 {
    public static final String TAG = "Media";
    public static final byte[] EMPTY = new byte[0];

    private Constants3() {
    }
}
