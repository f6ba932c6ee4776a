/*
 * A concurrent map from package name to ActiveOverlay that several threads can read and write.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** The overlays shown for other apps, by target package (DispatchRunnable4 kind 3). */
public final class OverlayRegistry {
    public final ConcurrentHashMap<String, ActiveOverlay> activeOverlays = new ConcurrentHashMap<>();
}
