/*
 * Singleton that holds a default motion spec from ListUtil.createSpec and a default effect
 * listener.
 */
package unnamed;

public final class EffectDefaults {
    public static final EffectDefaults INSTANCE = new EffectDefaults();
    public static final MotionSpec DEFAULT_CONFIG = ListUtil.createSpec(0.0f, 0.0f, null, 7);
    public static final EffectListener DEFAULT_LISTENER = new EffectListener();
}
