/*
 * A single callback that pairs each event with the holder of the data it carries.
 */
package unnamed;

/** Told of each event of a source, with the holder of what it carries. */
public interface QueryListener {
    void onMove(ResponseEvent event, MultiTypeHolder holder);
}
