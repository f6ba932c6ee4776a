package unnamed;

/** Crash reporter settings from the settings service, valid until expiresAt (ms). */
public final class CrashSettings {
    public final long expiresAt;

    public CrashSettings(long expiresAt) {
        this.expiresAt = expiresAt;
    }
}
