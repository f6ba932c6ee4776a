package unnamed;

/** The key half of a KeyValuePair handed to a view tracker; it carries nothing the code reads. */
public final class EntryKey {
}
