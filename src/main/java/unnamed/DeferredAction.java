/*
 * Runnable that performs one deferred step picked by its kind byte. Kind 0 runs the ad
 * controller's action, and kind 9 updates the target held by a TaggedHolder. Any other kind runs
 * the controller's flagged action only when both the remote config flag and the layout flag are
 * on.
 */
package unnamed;

public final class DeferredAction implements Runnable {
    public final byte kind;
    public final AdController callback;
    // Kind 9: the TaggedHolder (kind 4) whose target is updated.
    public final TaggedHolder holder;

    /**
     * Used for kind 0 and the default branch; holder stays null.
     */
    public DeferredAction(AdController callback, byte b) {
        this.kind = b;
        this.callback = callback;
        this.holder = null;
    }

    public DeferredAction(TaggedHolder holder, byte b) {
        this.kind = b;
        this.callback = null;
        this.holder = holder;
    }

    @Override
    public final void run() {
        byte b = kind;
        AdController controller = callback;

        switch (b) {
            case 0:
                controller.performAction();
                return;
            // Needs the TaggedHolder constructor, whose holder data must be an UpdateTarget.
            case 9:
                ((UpdateTarget) holder.data).update();
                return;
            default:
                ConfigKey defaultValue = AdConfigKeys.deferredActionEnabled;
                // The remote value is read again on every run, so a changed flag takes effect on
                // the next run.
                if ((Boolean) RemoteConfigHolder.instance.flags.get(defaultValue) && ListUtil.EMPTY_LAYOUT.enabled) {
                    controller.performFlaggedAction();
                }
                return;
        }
    }
}
