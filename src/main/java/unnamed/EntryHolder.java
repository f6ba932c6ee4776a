/*
 * Pairs the chooser list adapter with the detail object of the tapped row; both are fixed at
 * construction.
 */
package unnamed;

/** A tapped row of the action chooser's app list: its adapter and its app (TaggedRunnable 9, 10). */
public final class EntryHolder {
    public final ChooserListAdapter adapter;
    public final Object detail;

    public EntryHolder(ChooserListAdapter adapter, Object detail) {
        this.adapter = adapter;
        this.detail = detail;
    }
}
