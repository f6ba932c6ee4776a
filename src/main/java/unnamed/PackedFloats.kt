/*
 * Kotlin counterpart of PackedFloats.pack, with the same raw-bit layout and low-half mask.
 */
package unnamed

/** Packs two floats into one long: first in the high 32 bits, second in the low 32 bits. */
fun packFloats(first: Float, second: Float): Long {
    return (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
}
