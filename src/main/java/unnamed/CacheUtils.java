/*
 * A single shared StringBuilder. StringBuilder is unsynchronized, so every use must stay on one
 * thread.
 */
package unnamed;

/** The builder that image cache keys are put together in, reused on the main thread. */
public final class CacheUtils {
    public static final StringBuilder KEY_BUILDER = new StringBuilder();
}
