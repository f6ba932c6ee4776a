package unnamed;

public final class RenderState {
    public LauncherPrefs layerSpec;
    public WidgetStateHolder pipe;
    public long timestamp;
    public int retryCount;
    public final ThemeStateHolder pending;

    public RenderState() {
        this.timestamp = 0L;
        this.retryCount = 0;
        this.pending = new ThemeStateHolder();
    }
}
