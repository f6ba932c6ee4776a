/*
 * Each method passes straight to one platform call that exists from API 28, so callers must check
 * the version before calling.
 */
package unnamed;

import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.widget.TextView;

/** TextView and text calls that need API 28. */
public final class TextViewApi28 {
    public static void setFirstBaselineToTopHeight(TextView textView, int value) {
        textView.setFirstBaselineToTopHeight(value);
    }

    public static PrecomputedText.Params textMetricsParams(TextView textView) {
        return textView.getTextMetricsParams();
    }

    public static String[] digitStrings(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }
}
