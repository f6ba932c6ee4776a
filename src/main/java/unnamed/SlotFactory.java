/*
 * create takes the slot and the last render state; currentMetric returns an untyped tracker.
 */
package unnamed;

/** Resolves a slot into a pending result and tells the metric tracker in use (PolymorphicHolder kinds 23, 24). */
public interface SlotFactory {
    PendingResult create(SlotHolder slot, RenderState lastRender);

    Object currentMetric();
}
