/*
 * There is a single constant, so any reported status is SUCCESS.
 */
package unnamed;

/** Outcome reported by BufferSourceFactory.launch. */
public enum TaskStatus {
    SUCCESS
}
