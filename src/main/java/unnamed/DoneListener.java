/*
 * Single-method callback interface whose onDone takes no arguments and returns nothing.
 */
package unnamed;

public interface DoneListener {

    public void onDone();
}
