package unnamed;

/** A result delivered to a ResultListener. */
public interface AdResult {
}
