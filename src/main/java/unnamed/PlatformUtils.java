/*
 * Turns font-provider results into a Typeface. The first entry with result code 0 is opened
 * read-only and built into a typeface with the requested style.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/** Builds typefaces from fonts a font provider returned (TypefaceCompatHolder.impl). */
public class PlatformUtils {

    /** The typeface of the first usable entry (result code 0), or null when none opens. */
    public Typeface createFromFontInfo(Context context, FontEntry[] fonts, int style) {
        for (FontEntry font : fonts) {
            if (font.resultCode != 0) {
                continue;
            }
            // try-with-resources closes the descriptor once the typeface has been built, or on any
            // exception.
            try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(font.uri, "r", null)) {
                // Only the first entry with code 0 is tried. A null descriptor or an IOException
                // returns null without trying later entries.
                if (pfd == null) {
                    return null;
                }
                return Typeface.create(new Typeface.Builder(pfd.getFileDescriptor()).build(), style);
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }
}
