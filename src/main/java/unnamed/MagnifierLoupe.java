/*
 * Wraps an Android Magnifier and shows it at an offset packed into a long, optionally setting zoom
 * and a packed magnifier size first.
 */
package unnamed;

import android.widget.Magnifier;

public final class MagnifierLoupe extends MagnifierBase {

    public MagnifierLoupe(Magnifier magnifier) {
        super(magnifier);
    }

    @Override
    public final void showAt(long sourceOffset, long size, float objectSize) {
        // A NaN objectSize means no zoom was given, so the current zoom is kept.
        if (!Float.isNaN(objectSize)) {
            this.magnifier.setZoom(objectSize);
        }

        final Magnifier magnifier = this.magnifier;
        if ((9223372034707292159L & size) != 9205357640488583168L) { // size is given unless both halves are NaN

            // Both longs hold two float bit patterns: high 32 bits are x or width, low 32 bits are
            // y or height.
            magnifier.show(Float.intBitsToFloat((int) (sourceOffset >> 32)), Float.intBitsToFloat((int) (sourceOffset & 0xFFFFFFFFL)), Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) (size & 0xFFFFFFFFL)));
        } else {
            magnifier.show(Float.intBitsToFloat((int) (sourceOffset >> 32)), Float.intBitsToFloat((int) (sourceOffset & 0xFFFFFFFFL)));
        }
    }
}
