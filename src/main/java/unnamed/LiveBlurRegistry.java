/*
 * Weak keys let an activity be collected once nothing else holds it, and its entry then leaves the
 * map.
 */
package unnamed;

import java.util.WeakHashMap;

/** The live-blur renderer of each activity (FrostedGlassDrawable), kept while the activity lives. */
public final class LiveBlurRegistry {
    public static final WeakHashMap renderers = new WeakHashMap();
}
