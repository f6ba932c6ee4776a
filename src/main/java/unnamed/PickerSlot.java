/*
 * Per-slot state for a picture load. The atomic job reference lets the running load be swapped in
 * one step, while the load function stays fixed for the slot.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function1;

/**
 * One picture slot of a picker: job holds the load running for it (null when none), load is the
 * suspend block that loads the picture (called with its continuation). SuspendBlock kind 1 starts
 * a LoadPictureCoroutine for it after taking the previous job out.
 */
public final class PickerSlot {
    public final AtomicReference job = new AtomicReference();
    public final Function1 load;

    public PickerSlot(Function1 load) {
        this.load = load;
    }
}
