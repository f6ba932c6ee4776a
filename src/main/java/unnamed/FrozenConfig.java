/*
 * Builds a snapshot of a ConfigBuilder's fields at construction time. The builder's sets are
 * exposed as read-only views, while the list and the Bundles are held as the same objects.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public final class FrozenConfig {
    public final ArrayList items;

    public final Set labels;

    public final Bundle metadata;

    public final Bundle options;

    public final Set tags;

    public final String title;
    /**
     * This is the only mutable field; it starts at 0 and the constructor does not set it.
     */
    public long lastUpdate = 0L;

    public final String subtitle;

    public final String imageUrl;
    public final int priority;

    public final Set flags;
    public final boolean enabled;

    public FrozenConfig(ConfigBuilder builder) {
        this.title = builder.title;
        this.items = builder.items;
        // unmodifiableSet returns a view, so later changes made through the builder's set still
        // show here, but callers cannot modify it.
        this.tags = Collections.unmodifiableSet(builder.tags);
        this.options = builder.options;
        Collections.unmodifiableMap(builder.extras);
        this.subtitle = builder.subtitle;
        this.imageUrl = builder.imageUrl;
        this.priority = builder.priority;
        this.flags = Collections.unmodifiableSet(builder.flags);
        this.metadata = builder.metadata;
        this.labels = Collections.unmodifiableSet(builder.labels);
        this.enabled = builder.enabled;
    }
}
