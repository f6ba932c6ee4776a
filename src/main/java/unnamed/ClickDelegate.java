/*
 * Lets one shared listener pass a click on to whichever object handles it.
 */
package unnamed;

import android.view.View;

/** Receives a click that a shared listener passes on. */
public interface ClickDelegate {
    void onClick(View view);
}
