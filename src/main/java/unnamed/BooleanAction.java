/*
 * A callback interface that receives the boolean success result of an action.
 */
package unnamed;

/**
 * Told whether an action (placing, dropping or moving an item) succeeded.
 */
public interface BooleanAction {
    void onComplete(boolean result);
}
