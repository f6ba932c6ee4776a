package unnamed;

public final class DeferredAction implements Runnable {
    public final byte kind;
    public final AdController callback;

    public DeferredAction(AdController callback, byte b) {
        this.kind = b;
        this.callback = callback;
    }

    @Override
    public final void run() {
        byte b = kind;
        AdController controller = callback;

        // Kind 0 always acts. Other kinds act only when both the remote flag and the layout flag
        // are on.
        switch (b) {
            case 0:
                controller.performAction();
                return;
            default:
                ConfigKey defaultValue = AdConfigKeys.deferredActionEnabled;
                if ((Boolean) RemoteConfigHolder.instance.flags.get(defaultValue) && ListUtil.EMPTY_LAYOUT.enabled) {
                    controller.performFlaggedAction();
                }
                return;
        }
    }
}
