package unnamed;

/**
 * The step history a watch face shows beside today's count (DeviceStateTracker.stepState, read
 * every 5 minutes); what fills it is not in this tree.
 */
public final class StepState {
}
