/*
 * Preference-backed rendering timeout, defaulting to 60 000 ms.
 */
package unnamed;

public abstract class RenderingTimeouts {
   public static final PreferenceValue renderingTimeoutMs = PreferenceValue.ofLong(
           "gads:rendering:timeout_ms",
           60_000L
   );
}
