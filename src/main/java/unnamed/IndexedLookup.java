package unnamed;

/** Gives the value kept at an index. */
public interface IndexedLookup {
    IndexedValue get(int index);
}
