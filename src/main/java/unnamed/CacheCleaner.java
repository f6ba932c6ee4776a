/*
 * An interface for a cache whose clean method drops its stale entries.
 */
package unnamed;

/** A cache that drops its stale entries when cleaned (TaskDispatcher2 kind 0). */
public interface CacheCleaner {
    void clean();
}
