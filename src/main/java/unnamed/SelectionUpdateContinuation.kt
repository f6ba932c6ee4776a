/*
 * The fields are named for variant 1, so in variant 0 query holds the DragTracker,
 * previousSelection the SelectionController, selectionState the anchor and density the drag
 * callback. run casts each field back according to variant. Variant 0 records the handle found at
 * packedPosition before tracking starts. Variant 1 measures off the caller's thread, converts the
 * result to pixels, and writes it into the layout state only under a guard.
 */
package unnamed

import kotlinx.coroutines.withContext

/**
 * Suspend block with two variants that share the same slots: variant 0 starts tracking a drag
 * on a selection handle, variant 1 measures the query text and stores the scaled size.
 */
class SelectionUpdateContinuation {
    /**
     * Set to 0 or 1 by the constructor; run reads it to decide how to cast each of the other
     * fields.
     */
    private val variant: Byte
    private val receiver: Any?
    private val query: Any?
    private val packedPosition: Long
    /**
     * Holds the SelectionController in variant 0 and the last stored PackedSize, or null, in
     * variant 1.
     */
    private val previousSelection: Any?
    private val selectionState: Any?
    private val density: Any?

    constructor(
        tracker: DragTracker,
        controller: SelectionController,
        anchor: SelectionAnchor,
        position: Long,
        callback: androidx.customview.widget.ViewDragHelper.Callback,
    ) {
        variant = 0
        receiver = null
        query = tracker
        previousSelection = controller
        selectionState = anchor
        packedPosition = position
        density = callback
    }

    constructor(
        receiver: MeasureService,
        query: String,
        packedPosition: Long,
        previousSelection: PackedSize?,
        selectionState: LayoutState,
        density: DensityScale,
    ) {
        variant = 1
        this.receiver = receiver
        this.query = query
        this.packedPosition = packedPosition
        this.previousSelection = previousSelection
        this.selectionState = selectionState
        this.density = density
    }

    suspend fun run(argument: Any?) {
        if (variant.toInt() == 0) {
            val anchor = selectionState as SelectionAnchor
            val controller = previousSelection as SelectionController
            val tracker = query as DragTracker
            // The start handle is recorded before track is called, so both handlers can see it
            // from the first event.
            tracker.startHandle = controller.handleAt(anchor, packedPosition)
            val callback = density as androidx.customview.widget.ViewDragHelper.Callback
            val onStart = DragStartHandler(controller, tracker, callback, argument as GestureScope)
            val onEnd = DragEndHandler(controller, tracker, anchor, 4)
            tracker.track(onStart, onEnd)
            return
        }

        val scale = density as DensityScale
        val tag = query as String
        val state = selectionState as LayoutState
        val service = receiver as MeasureService

        // Empty text or an unspecified position skips measuring and leaves measured null, so
        // nothing is stored.
        val measured: Any? = if (tag.length != 0 && !PackedSize(packedPosition).isUnspecified) {
            val request = MeasureRequest(packedPosition, null, service, tag)
            // Suspends until MeasureBlock, run on the service's dispatcher, returns a size or
            // null.
            withContext(service.dispatcher, MeasureBlock(service, request, null))
        } else {
            null
        }

        val size = measured as PackedSize?
        if (size != null) {
            // The high 32 bits hold the first dimension and the low 32 bits the second; for high
            // 10 and low 20, toPx(10) and toPx(20) are repacked as floats.
            val packed = size.packedValue
            val scaled = packFloats(
                scale.toPx((packed shr 32).toInt()),
                scale.toPx((packed and 0xffffffffL).toInt()),
            )
            // Only store the new size while the state still shows this text with the same density.
            if (PackedSize(scaled) != previousSelection as PackedSize? &&
                state.snapshot().value.text == tag &&
                scale === state.density
            ) {
                state.valueState.set(LayoutState.withSize(state.snapshot().value, scaled))
                // lastSize is set to the same size just written into valueState, so the next
                // comparison sees the stored value.
                state.lastSize = PackedSize(scaled)
            }
        }
    }
}
