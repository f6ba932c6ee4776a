/*
 * An untyped mutable slot, filled once the dialog object exists.
 */
package unnamed;

/** The dialog a choice list lives in, closed once a choice is made (ClickHandler kind 10). */
public final class DialogRef {
    public Object dialog;
}
