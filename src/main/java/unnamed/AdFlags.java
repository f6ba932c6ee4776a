package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Local switches of the ad code, set in the app rather than by the remote config.
 */
public final class AdFlags {
    // Lets query info be generated on a background executor (MultiRoleHolder.loadAds); the remote
    // key AdConfigKeys.asyncQueryInfo must be on as well.
    public static final AtomicBoolean backgroundLoading = new AtomicBoolean(true);
}
