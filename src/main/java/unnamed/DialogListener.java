/*
 * Has a single method, so a lambda can supply it.
 */
package unnamed;

/** Hears the choice made in a choice dialog. */
public interface DialogListener {
    void onSelected(DialogChoice choice);
}
