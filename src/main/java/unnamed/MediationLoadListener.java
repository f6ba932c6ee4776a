/*
 * Callback contract for a failed mediated ad load, which receives the error.
 */
package unnamed;

/** Told that a mediation adapter failed to load its ad, with the error it gave. */
public interface MediationLoadListener {
    void onMediationLoadFailed(AdError error);
}
