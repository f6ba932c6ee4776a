/*
 * Holds one int state, which is written only through setState.
 */
package unnamed;

/** A bar with an action button: state 1 after its action was clicked (ClickHandler kind 14). */
public final class ClickActionHolder {
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
