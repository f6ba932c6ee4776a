/*
 * A single global flag, read and written directly, that says whether screens draw in their dark
 * appearance.
 */
package unnamed;

/**
 * Whether screens are drawn in their dark appearance.
 */
public final class AppearanceState {
    public static boolean dark;
}
