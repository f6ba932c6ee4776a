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

    // The spin-wheel role: the rewarded ad that grants an extra spin, and what the wheel shows.
    public Object loadedAd;
    public ActionRunnable rewardAction;
    public boolean extraSpinGranted;
    public boolean released;
    public boolean paused;
    public boolean spinEnabled;
    public boolean loading;
    public boolean buttonVisible;
    public String message;
    public String statusText;

    /** Starts loading the next rewarded ad; setLoading(false) ends it. */
    public void reload() {
        this.loading = true;
    }

    public void setSpinEnabled(boolean spinEnabled) {
        this.spinEnabled = spinEnabled;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setButtonVisible(boolean buttonVisible) {
        this.buttonVisible = buttonVisible;
    }
}
