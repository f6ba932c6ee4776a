package unnamed;

/**
 * The state a RenderState keeps pending until its next draw; RenderState creates it empty.
 */
public final class ThemeStateHolder {
}
