/*
 * Bottom sheet callback that recomputes the container's top padding on every state change and
 * every slide frame. It uses the insets captured at construction, so the padding follows the sheet
 * as it is dragged.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Keeps a bottom sheet's content below the status bar: while the sheet's top lies under the bar
 * (the top system inset), the content is padded down by the part it covers.
 */
public final class EdgeToEdgeHandler extends BottomSheetBehavior.BottomSheetCallback {
    public final View container;
    public final WindowInsetsCompat insets;
    public Window window;

    public EdgeToEdgeHandler(View container, WindowInsetsCompat insets) {
        this.container = container;
        this.insets = insets;
    }

    public void setWindow(Window window) {
        this.window = window;
    }

    @Override
    public void onStateChanged(@NonNull View sheet, int newState) {
        applyTopPadding(sheet);
    }

    @Override
    public void onSlide(@NonNull View sheet, float slideOffset) {
        applyTopPadding(sheet);
    }

    public void applyTopPadding(View sheet) {
        // Padding equals how far the sheet's top lies above the bottom of the status bar. Example:
        // a 24 px inset with the sheet top at 10 gives 14; at 24 or lower it gives 0.
        int covered = Math.max(0, insets.getSystemWindowInsetTop() - sheet.getTop());
        // Padding is set only when the value changes, which avoids a relayout on every slide frame
        // that leaves it the same.
        if (container.getPaddingTop() != covered) {
            container.setPadding(container.getPaddingLeft(), covered, container.getPaddingRight(), container.getPaddingBottom());
        }
    }
}
