/*
 * Applies text, colour and size to the TextView held by the composer; no other parameter is read.
 */
package unnamed;

import android.util.TypedValue;
import android.widget.TextView;

/**
 * The Text composable. The compose UI library is not on the class path, so composing a Text binds
 * the view the composition stands for (Composer.node, a TextView): its text, and the colour and
 * size in sp when they are given (not 0).
 */
public final class TextComposables {
    public static void Text(String text, Object modifier, long color, long fontSize, Object fontStyle, long letterSpacing, Object textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object style, Composer composer, int changed, int changed1, int defaults) {
        TextView view = (TextView) composer.node;
        view.setText(text);
        if (color != 0L) {
            // The colour int sits in the upper 32 bits of color; the unsigned shift moves it down
            // so the cast keeps exactly those bits.
            view.setTextColor((int) (color >>> 32));
        }
        if (fontSize != 0L) {
            // The low 32 bits of fontSize hold a float's bit pattern, and intBitsToFloat turns
            // them back into a number applied in sp. Example: the bits of 16.0f give a 16 sp size.
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.intBitsToFloat((int) fontSize));
        }
    }
}
