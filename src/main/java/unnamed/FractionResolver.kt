/*
 * Picks a fraction in 0..1: primary's value if it is in range, otherwise secondary's, otherwise
 * 1.0. For example, primary 1.5 and secondary 0.3 give 0.3, and two nulls give 1.0. resolveSuspend
 * loads primary, then secondary.
 */
package unnamed

class FractionResolver(
    val primary: FractionSource,
    val secondary: FractionSource,
) {
    suspend fun resolveSuspend() {
        primary.load()
        secondary.load()
    }

    fun resolveFraction(): Double {
        val first = primary.value()
        if (first != null) {
            val value = first.toDouble()
            if (value in 0.0..1.0) return value
        }

        val second = secondary.value()
        if (second != null) {
            val value = second.toDouble()
            if (value in 0.0..1.0) return value
        }

        return 1.0
    }
}
