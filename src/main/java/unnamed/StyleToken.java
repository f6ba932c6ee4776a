/*
 * Enumerates six style slots whose order follows the StyleSet fields.
 */
package unnamed;

/** Which style of a StyleSet a text takes (AppOrderStore.styleFor maps each to its field). */
public enum StyleToken {
    FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH
}
