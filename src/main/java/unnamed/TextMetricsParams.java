/*
 * Keeps a TextView's layout settings, either copied out of a platform PrecomputedText.Params or
 * given directly; in the second case it also builds the platform object when the device supports
 * it.
 */
package unnamed;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

/** How a TextView lays out its text: paint, direction, break strategy and hyphenation. */
public final class TextMetricsParams {
    public final TextPaint paint;
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;
    /** The platform's parameters on API 28 and up, else null. */
    public final PrecomputedText.Params wrapped;

    public TextMetricsParams(PrecomputedText.Params wrapped) {
        // wrapped must not be null, because its getters are called at once. Those getters exist
        // only from API 28, so this constructor serves only such devices and fills the four fields
        // just as the other one does.
        this.paint = wrapped.getTextPaint();
        this.textDirection = wrapped.getTextDirection();
        this.breakStrategy = wrapped.getBreakStrategy();
        this.hyphenationFrequency = wrapped.getHyphenationFrequency();
        this.wrapped = wrapped;
    }

    public TextMetricsParams(TextPaint paint, TextDirectionHeuristic textDirection, int breakStrategy, int hyphenationFrequency) {
        this.paint = paint;
        this.textDirection = textDirection;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
        // The platform builder is used only from API 29; below that, wrapped is null and the
        // settings live only in the four fields.
        this.wrapped = Build.VERSION.SDK_INT >= 29
                ? new PrecomputedText.Params.Builder(paint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirection).build()
                : null;
    }
}
