package unnamed;

/**
 * Stand-in for the user-messaging (consent) SDK's form error: why a consent form failed to load.
 */
public final class SettingsSnapshot {
    public final int errorCode;
    public final String message;

    public SettingsSnapshot(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
