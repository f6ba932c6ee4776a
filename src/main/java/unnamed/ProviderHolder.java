/*
 * Links to a ProviderSource held in a final field set at construction.
 */
package unnamed;

public final class ProviderHolder implements ProviderLink {
    public final ProviderSource provider;

    public ProviderHolder(ProviderSource provider) {
        this.provider = provider;
    }
}
