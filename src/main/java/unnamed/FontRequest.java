/*
 * Ties a pending font load to the applier that sets the loaded typeface on its view.
 */
package unnamed;

/** A font being loaded for a view; applier gets the typeface once it is loaded (TaskDispatcher kind 4). */
public final class FontRequest {
    public final FontApplier applier;

    public FontRequest(FontApplier applier) {
        this.applier = applier;
    }
}
