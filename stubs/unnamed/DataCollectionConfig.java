package unnamed;

/**
 * Stand-in for Firebase's data-collection setting (Firebase is not on Maven Central): whether
 * automatic data collection is on when nothing else decides it.
 */
public final class DataCollectionConfig {
    public boolean defaultEnabled;

    public DataCollectionConfig(boolean defaultEnabled) {
        this.defaultEnabled = defaultEnabled;
    }
}
