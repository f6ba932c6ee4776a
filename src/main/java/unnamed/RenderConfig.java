/*
 * Holds one long preference, read under its key with a default of 0.
 */
package unnamed;

public abstract class RenderConfig {
    public static final PreferenceValue MAX_RENDERERS = PreferenceValue.ofLong("gads:parallel_rendering:max_renderers", 0L);
}
