package unnamed;

/**
 * Stand-in for the user-messaging (consent) SDK's form-load failure listener: told when the
 * consent form could not be loaded.
 */
public interface SettingsListener {
    void onSettingsChanged(SettingsSnapshot error);
}
