/*
 * Holds only its kind tag, fixed at construction; it has no behaviour of its own.
 */
package unnamed;

/**
 * Application-wide settings holder kept in ConfigMonitor; kind tells which role it serves.
 */
public final class SettingsHolder {
    public final byte kind;

    public SettingsHolder(byte kind) {
        this.kind = kind;
    }
}
