package unnamed;

import android.view.View;

/** A text input's link to the input method: the lazily got manager, the view it serves and its keyboard. */
public final class InputMethodBridge {
    public final kotlin.Lazy inputMethodManager;
    public final View targetView;
    public final KeyboardHolder keyboardHolder;

    public InputMethodBridge(kotlin.Lazy inputMethodManager, View targetView, KeyboardHolder keyboardHolder) {
        this.inputMethodManager = inputMethodManager;
        this.targetView = targetView;
        this.keyboardHolder = keyboardHolder;
    }
}
