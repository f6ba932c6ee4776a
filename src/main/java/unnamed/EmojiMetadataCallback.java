/*
 * Callback for an emoji font load: loaded metadata on success, the throwable on failure.
 */
package unnamed;

/** Told the outcome of an emoji font load (DispatchRunnable kind 22): the font and its metadata, or the error. */
public interface EmojiMetadataCallback {
    void dispatchEvent(EmojiMetadata metadata);

    void handleError(Throwable error);
}
