/*
 * Single-method callback that receives a loaded Typeface, so a lambda can implement it.
 */
package unnamed;

import android.graphics.Typeface;

/** Puts a loaded typeface to use. */
public interface FontApplier {
    void apply(Typeface typeface);
}
