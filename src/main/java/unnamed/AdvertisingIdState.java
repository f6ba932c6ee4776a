package unnamed;

/** The advertising-ID row's state: whether it can be used and the status text it shows. */
public final class AdvertisingIdState {
    public boolean enabled;
    public String status;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
