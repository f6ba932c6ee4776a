/*
 * Maps one argument to a result or side effect against a shared SemanticsOwnerHolder, with the
 * byte kind fixed at construction choosing the branch. Kind 0 builds an InputSessionHolder, kind 1
 * runs a Supplier2 on the holder's handler thread, and kind 2 moves focus. Kinds 3 to 8 and the
 * default each return one holder service and use the argument only for its cast.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ComposeDispatchFunction implements Computation {
    public final byte kind;
    public final SemanticsOwnerHolder owner;

    public ComposeDispatchFunction(SemanticsOwnerHolder owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object object) {
        byte kind = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        SemanticsOwnerHolder semanticsOwnerHolder = owner;
        switch (kind) {
            case 0: {
                SessionScope sessionScope = (SessionScope) object;
                return new InputSessionHolder(semanticsOwnerHolder, semanticsOwnerHolder.getTextInputService(), sessionScope);
            }
            case 1: {
                Supplier2 supplier2 = (Supplier2) object;
                Handler handler = semanticsOwnerHolder.getHandler();
                // If the handler's looper is the calling thread's looper, the supplier runs at
                // once; otherwise it is posted. With no handler the test compares null with
                // Looper.myLooper(), so a thread without a looper still runs it inline, while a
                // looper thread does nothing because handler1 is also null.
                if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
                    supplier2.invoke();
                } else {
                    Handler handler1 = semanticsOwnerHolder.getHandler();
                    if (handler1 != null) {
                        handler1.post(new WidgetRepaintTask(supplier2, (byte) 0));
                    }
                }
                return unit;
            }
            case 2: {
                FocusDirectionValue direction = (FocusDirectionValue) object;
                DefaultFocusOwner focusOwner = (DefaultFocusOwner) semanticsOwnerHolder.getFocusOwner();
                int value = direction.value;
                // The false flag is passed unchanged, and the focus owner must be a
                // DefaultFocusOwner or the cast throws.
                focusOwner.applyFocusDirection(value, false);
                return unit;
            }
            case 3: {
                LocalScope localScope = (LocalScope) object;
                return semanticsOwnerHolder.getSavedStateRegistry();
            }
            case 4: {
                LocalScope localScope = (LocalScope) object;
                return semanticsOwnerHolder.getScrollCaptureInProgress();
            }
            case 5: {
                LocalScope localScope = (LocalScope) object;
                return semanticsOwnerHolder.getInputModeManager();
            }
            case 6: {
                LocalScope localScope = (LocalScope) object;
                return semanticsOwnerHolder.getTextInputService();
            }
            case 7: {
                LocalScope localScope = (LocalScope) object;
                return semanticsOwnerHolder.getSoftwareKeyboardController();
            }
            case 8: {
                LocalScope localScope = (LocalScope) object;
                return semanticsOwnerHolder.getTextToolbar();
            }
            // Catches kind 9 and every other value not listed above.
            default: {
                LocalScope localScope = (LocalScope) object;
                return semanticsOwnerHolder.getPointerIconService();
            }
        }
    }
}
