/*
 * One constant, so task and thread names use the same client label.
 */
package unnamed;

/** Names the HTTP client in task and thread names. */
public final class HttpUtil {
    public static final String clientName = "OkHttp";
}
