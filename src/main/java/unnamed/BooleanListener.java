/*
 * A callback interface that receives a single boolean value through onResult.
 */
package unnamed;

/** The listener ActionHandler kind 12 keeps beside its ValueCache, told of a yes/no value. */
public interface BooleanListener {
    void onResult(boolean value);
}
