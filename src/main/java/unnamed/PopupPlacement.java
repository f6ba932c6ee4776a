/*
 * For an offset of (10, 20), an implementation returns (10L << 32) | (20 & 0xFFFFFFFFL).
 */
package unnamed;

/** Places a popup against its anchor; returns the packed window offset (x high 32 bits, y low). */
public interface PopupPlacement {
    long positionFor(int anchorX, int anchorY, int anchorWidth, int anchorHeight);
}
