/*
 * Holds a shared default pointer event built from the empty item list and a null second field.
 * Also holds pointerInput, which appends a PointerInputElement for the key and handler to a
 * modifier chain.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public abstract class PointerInputKt {
    public static final PointerEventData DEFAULT_POINTER_INPUT;

    static {
        EmptyItemList emptyList = EmptyItemList.INSTANCE;
        DEFAULT_POINTER_INPUT = new PointerEventData(emptyList, null);
    }

    public static final ModifierNode pointerInput(ModifierNode modifier, Object key, PointerInputEventHandler pointerInputEventHandler) {
        return modifier.then(new PointerInputElement(key, (Object) null, pointerInputEventHandler, 6));
    }
}
