/*
 * A single callback; PageCallback implements it to drive the home pager.
 */
package unnamed;

/** Moves a pager to a page (-1 for none), smoothly or at once. */
public interface PagerController {
    void onSelect(int position, boolean smooth);
}
