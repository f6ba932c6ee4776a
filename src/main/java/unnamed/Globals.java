/*
 * One shared instance holds a single FlagRegistry for the whole process.
 */
package unnamed;

/** Process-wide ad SDK state: the parameter registry (TimingTracker). */
public final class Globals {
    public static final Globals shared = new Globals();
    public final FlagRegistry flagRegistry = new FlagRegistry();
}
