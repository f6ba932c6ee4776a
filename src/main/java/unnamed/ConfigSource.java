/*
 * Single-method source whose fetch returns a ListenableFuture for one config request.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** Where the ad client's remote config comes from; fetch() starts one request (ConfigFetcher). */
public interface ConfigSource {
    ListenableFuture fetch();
}
