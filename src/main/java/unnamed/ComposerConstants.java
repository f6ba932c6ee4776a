/*
 * Holds the one marker a composer slot gives before anything is remembered.
 */
package unnamed;

/** EMPTY is what a composer's rememberedValue gives for a slot where nothing was remembered yet. */
public final class ComposerConstants {
    public static final EmptyMarker EMPTY = EmptyMarker.INSTANCE;
}
