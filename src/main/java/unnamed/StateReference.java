package unnamed;

/** The slot reuse policy a SubcomposeSlots state is attached with (StateHolder). */
public interface StateReference {
}
