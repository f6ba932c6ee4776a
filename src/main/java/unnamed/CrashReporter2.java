package unnamed;

/** The crash reporter a recorded non-fatal goes through (SwitchRunnable kind 11): its controller. */
public final class CrashReporter2 {
    public final Object controller;

    public CrashReporter2(Object controller) {
        this.controller = controller;
    }
}
