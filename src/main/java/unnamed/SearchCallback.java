/*
 * Voice-search options arrive as a Bundle, and nothing is returned to the search bar.
 */
package unnamed;

import android.os.Bundle;

/** Told by the search bar when the user asks for voice search. */
public interface SearchCallback {
    void startVoiceSearch(Bundle options);
}
