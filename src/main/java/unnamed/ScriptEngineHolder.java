/*
 * A single call: callers end the engine's use by calling release.
 */
package unnamed;

/** Holds a script engine until release frees it. */
public interface ScriptEngineHolder {
    void release();
}
