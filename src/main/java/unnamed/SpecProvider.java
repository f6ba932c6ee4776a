/*
 * Lets each index of an animated value have its own spec; SpecAdapter asks for one per index
 * whenever it evaluates.
 */
package unnamed;

/** Gives the animation spec of each dimension of an animated value, by index. */
public interface SpecProvider {
    FloatSpec get(int index);
}
