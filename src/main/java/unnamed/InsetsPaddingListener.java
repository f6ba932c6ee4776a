package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a view by a fixed amount plus the system bar insets, on the top and/or bottom as chosen;
 * the other sides keep their padding.
 */
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final int padding;
    public final boolean top;
    public final boolean bottom;

    public InsetsPaddingListener(int padding, boolean top, boolean bottom) {
        this.padding = padding;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(view.getPaddingLeft(),
                top ? padding + bars.top : view.getPaddingTop(),
                view.getPaddingRight(),
                bottom ? padding + bars.bottom : view.getPaddingBottom());
        return insets;
    }
}
