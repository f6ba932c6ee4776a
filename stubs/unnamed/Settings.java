package unnamed;

/**
 * Stand-in for the ad SDK's signal client options (no ads SDK in this build). TypedHolder kind 1
 * passes them to ClientBuilder; the stand-in reads none of them.
 */
public final class Settings {
}
