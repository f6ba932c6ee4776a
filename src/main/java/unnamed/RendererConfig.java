/*
 * Identifies a renderer's configuration by its tunneling flag alone.
 */
package unnamed;

/**
 * The configuration of one enabled renderer in a track selection (TileLayoutManager's payload
 * array: null where the renderer is disabled). Two configurations are equal when they tunnel alike.
 */
public final class RendererConfig {
    public final boolean tunneling;

    public RendererConfig(boolean tunneling) {
        this.tunneling = tunneling;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof RendererConfig && ((RendererConfig) obj).tunneling == tunneling;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal configurations share the flag and so share the hash 1 or 0.
        return tunneling ? 1 : 0;
    }
}
