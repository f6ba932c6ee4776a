/*
 * A single lookup from an action number to its display label.
 */
package unnamed;

/** Gives the label of an action by its number. */
public interface LabelSource {
    CharSequence getActionLabel(int action);
}
