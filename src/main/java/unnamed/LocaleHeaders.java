/*
 * A static helper with a private constructor, so it is never instantiated.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;

/** Request headers taken from the device's locale. */
public final class LocaleHeaders {
    private LocaleHeaders() {
    }

    /** The language tag of the first adjusted default locale (API 24+), else null. */
    public static String acceptLanguage() {
        // LocaleList exists only from API 24, so older devices get null without touching it.
        if (Build.VERSION.SDK_INT < 24) {
            return null;
        }
        LocaleList locales = LocaleList.getAdjustedDefault();
        // An empty list gives null; otherwise the result is a BCP 47 tag such as "en-US".
        return locales.size() > 0 ? locales.get(0).toLanguageTag() : null;
    }
}
