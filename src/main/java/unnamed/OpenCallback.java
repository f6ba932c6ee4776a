/*
 * Receives a loaded list of desktop items in one call.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Takes the desktop items loaded for a folder or page, on the UI thread.
 */
public interface OpenCallback {
    void submitItems(ArrayList items);
}
