package unnamed;

/**
 * Stand-in for the user-messaging (consent) SDK's form-loaded listener.
 */
public interface ConsentFormListener {
    void onFormLoaded(ConsentDialog consentDialog);
}
