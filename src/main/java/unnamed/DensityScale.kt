/*
 * Converts dp to pixels by multiplying with a density the implementer supplies.
 */
package unnamed

/** A screen density: toPx turns a size in dp into pixels. */
interface DensityScale {
    val density: Float

    fun toPx(value: Int): Float {
        // e.g. density 2.5 turns 16 dp into 40 pixels.
        return value * density
    }
}
