/*
 * Immutable pair of a response state and a provider source, both fixed at construction and never
 * reassigned.
 */
package unnamed;

/** The signal state and the provider source a native ad loader reads (JsonParser2 kind 5). */
public final class AdSignalHolder {
    public final ResponseState state;
    public final ProviderSource source;

    public AdSignalHolder(ResponseState state, ProviderSource source) {
        this.state = state;
        this.source = source;
    }
}
