package unnamed;

/** Stand-in for the mobile ads SDK's listener of a remote ad (no ads SDK in this build): the config and the ad unit it reports for. */
public final class RemoteCallback {
    public final ConfigHolder config;
    public final String adUnitId;

    public RemoteCallback(ConfigHolder config, String adUnitId) {
        this.config = config;
        this.adUnitId = adUnitId;
    }
}
