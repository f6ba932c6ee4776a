/*
 * Carries the loader for the device's emoji font provider to the code that reads its font.
 */
package unnamed;

/** The emoji font provider found on the device, as the loader that reads its font. */
public final class FontProviderResult {
    public final EmojiFontLoader loader;

    public FontProviderResult(EmojiFontLoader loader) {
        this.loader = loader;
    }
}
