package unnamed;

/** A source of provided values, held by a ProviderHolder. */
public interface ProviderSource {
}
