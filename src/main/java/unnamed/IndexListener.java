/*
 * Callback that receives an integer index when it changes.
 */
package unnamed;

public interface IndexListener {
    void onIndexChanged(int i);
}
