/*
 * Two ValueState flags created false, so a new node shows no highlight until one of them is set.
 */
package unnamed;

/** Whether a node is focused or hovered; DispatchFunction kind 12 draws its highlight while either is true. */
public final class HighlightState {
    public final ValueState focused = new ValueState(Boolean.FALSE);
    public final ValueState hovered = new ValueState(Boolean.FALSE);
}
