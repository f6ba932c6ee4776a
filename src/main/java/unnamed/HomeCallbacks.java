/*
 * One callback, invoked with the tapped HomeItem, whether it is a tile or something inside a
 * folder.
 */
package unnamed;

/** What the home screen tells its host: a tile, or an app inside a folder tile, was tapped. */
public interface HomeCallbacks {
    void onItemSelected(HomeItem item);
}
