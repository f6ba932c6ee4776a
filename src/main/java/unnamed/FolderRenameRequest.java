/*
 * Holds both values as Object; whoever reads them casts them back.
 */
package unnamed;

/** A folder item to rename and the activity showing it (DispatchRunnable3 kind 11). */
public final class FolderRenameRequest {
    public final Object item;
    public final Object activity;

    public FolderRenameRequest(Object item, Object activity) {
        this.item = item;
        this.activity = activity;
    }
}
