/*
 * Holds one shared BlurSpec instance, created once when the class loads.
 */
package unnamed;

public abstract class OverlayDefaults {
    public static final BlurSpec blurSpec = new BlurSpec(0x800000, (byte) 5);
}
