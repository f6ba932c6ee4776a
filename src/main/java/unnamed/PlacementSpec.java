/*
 * Immutable start values for a placement animation: translation offsets from the view's laid-out
 * position, and the starting alpha.
 */
package unnamed;

/** Where a view starts before it is animated into place: its offset and alpha. */
public final class PlacementSpec {
    public final float startX;
    public final float startY;
    public final float startAlpha;

    public PlacementSpec(float startX, float startY, float startAlpha) {
        this.startX = startX;
        this.startY = startY;
        this.startAlpha = startAlpha;
    }
}
