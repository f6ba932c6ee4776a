/*
 * A single PlatformUtils, created when the class is first used and shared by every caller.
 */
package unnamed;

/** The typeface builder in use. */
public final class TypefaceCompatHolder {
    public static final PlatformUtils impl = new PlatformUtils();
}
