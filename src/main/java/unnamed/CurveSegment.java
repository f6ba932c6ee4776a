/*
 * Holds one piece of a fitted curve: the time range it covers, its start and end points, and a
 * mode value saying how it bends between them. All fields are final, so a segment never changes
 * once built.
 */
package unnamed;

/**
 * One piece of a fitted curve over the time range [startTime, endTime], from (startX, startY) to
 * (endX, endY); mode says how the piece bends (see LauncherAndCacheHelper's tangent codes).
 */
public final class CurveSegment {
    public final float startTime;
    public final float endTime;
    public final float startX;
    public final float startY;
    public final int mode;
    public final float endX;
    public final float endY;

    public CurveSegment(float startTime, float endTime, float startX, float startY, int mode, float endX, float endY) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.startX = startX;
        this.startY = startY;
        this.mode = mode;
        this.endX = endX;
        this.endY = endY;
    }
}
