/*
 * A Runnable bound to one LookPicker. The kind is stored, and run follows the same path for every
 * kind.
 */
package unnamed;

/** Runs for the look picker once every home page was laid out again (LookPicker.refreshAll, SwitchRunnable kind 25). */
public final class PickerAction implements Runnable {
    public final LookPicker picker;
    public final byte kind;

    public PickerAction(LookPicker picker, byte kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 2: the picker's options are marked again for the stored shape, unless it is closing.
        if (!picker.dismissing) {
            picker.refreshSelection(false);
        }
    }
}
