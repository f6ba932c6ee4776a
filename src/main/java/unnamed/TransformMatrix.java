/*
 * An immutable mapping; for example, scale 2 with offset (10, 5) maps source pixel (30, 25) to
 * view point (40, 40).
 */
package unnamed;

/**
 * Maps wallpaper pixels onto a view: view = (source - offset) * scale.
 */
public final class TransformMatrix {
    public final float scale;
    public final float offsetX;
    public final float offsetY;

    public TransformMatrix(float scale, float offsetX, float offsetY) {
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
