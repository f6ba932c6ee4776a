/*
 * An immutable value: all four fields are final and set once without checks, so a nightMode other
 * than 1 or 2, or a null detectDarkMode, is stored as given.
 */
package unnamed;

/**
 * Style of a system bar for an edge-to-edge screen: the scrim colour in light and in dark mode,
 * the night mode it was made for (1 light, 2 dark), and what decides whether it is dark.
 */
public final class ThemeSpec {
    public final int lightScrim;
    public final int darkScrim;
    public final int nightMode;
    public final ColorSpec detectDarkMode;

    public ThemeSpec(int lightScrim, int darkScrim, int nightMode, ColorSpec detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.nightMode = nightMode;
        this.detectDarkMode = detectDarkMode;
    }
}
