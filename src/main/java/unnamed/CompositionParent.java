package unnamed;

/** The parent composition that a SlotState's slots are composed under. */
public class CompositionParent {
}
