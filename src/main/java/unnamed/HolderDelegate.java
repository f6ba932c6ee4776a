/*
 * Single callback for a failed response, handed the failure's Payload.
 */
package unnamed;

/** Told when the response of a ResponseHolder fails. */
public interface HolderDelegate {
    void onFailure(Payload payload);
}
