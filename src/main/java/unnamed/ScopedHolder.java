/*
 * HolderBase whose getProvider always returns the one ComputedProvider built from the
 * constructor's Computation. The base receives a new ConfigBuilder tagged 0.
 */
package unnamed;

public final class ScopedHolder extends HolderBase {
    public final ComputedProvider provider;

    public ScopedHolder(Computation position) {
        super(new ConfigBuilder((byte) 0));
        this.provider = new ComputedProvider(position);
    }

    @Override
    public final ValueProvider getProvider() {
        return this.provider;
    }
}
