package unnamed;

/** Where a TokenInfo came from (its callers cast it to the handler that reports back). */
public interface SourceInfo {
}
