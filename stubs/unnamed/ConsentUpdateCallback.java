package unnamed;

/**
 * Stand-in for the user-messaging (consent) SDK's listener told that the consent state was updated.
 */
public interface ConsentUpdateCallback {
    void onConsentInfoUpdateSuccess();
}
