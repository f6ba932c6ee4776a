package unnamed;

/** Marks a holder of a ProviderSource (ProviderHolder). */
public interface ProviderLink {
}
