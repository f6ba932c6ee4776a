/*
 * Holds the seven values of an absolute elliptic-arc step: the radii, the rotation theta, the two
 * arc flags and the point. Every field is final, so a command is built once and only read
 * afterwards; the parent receives code 17.
 */
package unnamed;

/** Path command: elliptic arc to an absolute end point. */
public final class ArcAbs extends PathCommand {
    public final float horizontalRadius;
    public final float verticalRadius;
    public final float theta;
    public final boolean isMoreThanHalf;
    public final boolean isPositiveArc;
    public final float arcStartX;
    public final float arcStartY;

    public ArcAbs(float horizontalRadius, float verticalRadius, float theta, boolean isMoreThanHalf, boolean isPositiveArc, float arcStartX, float arcStartY) {
        super(17);
        this.horizontalRadius = horizontalRadius;
        this.verticalRadius = verticalRadius;
        this.theta = theta;
        this.isMoreThanHalf = isMoreThanHalf;
        this.isPositiveArc = isPositiveArc;
        this.arcStartX = arcStartX;
        this.arcStartY = arcStartY;
    }
}
