/*
 * The caller supplies out and the implementer overwrites it, so no new RectF is needed per query.
 */
package unnamed;

import android.graphics.RectF;

/** A panel tile that reports the bounds of its glyph (icon or slider bar) within itself. */
public interface TileBoundsProvider {
    void getGlyphBounds(RectF out);
}
