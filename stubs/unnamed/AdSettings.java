package unnamed;

/**
 * Stand-in for the ad SDK's settings (no ads SDK in this build): the logger a RemoteRequestManager
 * is given by RequestManagerConfig. Nothing is read from it by that manager.
 */
public final class AdSettings {
    public boolean enabled;
    /** The parameters the ads web view is started with (FolderCreateTask kind 19). */
    public Object params;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
