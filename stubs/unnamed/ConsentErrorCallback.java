package unnamed;

/**
 * Stand-in for the user-messaging (consent) SDK's listener told that a consent update failed.
 */
public interface ConsentErrorCallback {
    void onConsentInfoUpdateFailure(Object error);
}
