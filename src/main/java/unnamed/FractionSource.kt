/*
 * Describes a fraction that must be loaded before value returns it.
 */
package unnamed

/** A fraction that is loaded first and then read; value() is null until there is one. */
interface FractionSource {
    suspend fun load()

    fun value(): Double?
}
