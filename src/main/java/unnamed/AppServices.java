/*
 * A single eagerly created instance, so its settings object lives as long as the process.
 */
package unnamed;

/** The process-wide services the ad ranking queue reads: its current ranking settings. */
public final class AppServices {
    public static final AppServices INSTANCE = new AppServices();

    public final RankingSettings settings = new RankingSettings();
}
