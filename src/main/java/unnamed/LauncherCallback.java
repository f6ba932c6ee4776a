/*
 * Forwards accept to whichever listener the shared LauncherHolder holds at call time. If none is
 * set yet, it calls ExceptionThrower.throwIllegalState instead.
 */
package unnamed;

public final class LauncherCallback extends AbstractConsumer {
    public final LauncherHolder launcher;

    public LauncherCallback(LauncherHolder launcherHolder) {
        this.launcher = launcherHolder;
    }

    @Override
    public final void accept(Object obj, CacheStrategy cacheStrategy) {
        LauncherListener listener = this.launcher.listener;
        if (listener != null) {
            listener.accept(obj, cacheStrategy);
        } else {
            ExceptionThrower.throwIllegalState("Launcher has not been initialized");
        }
    }
}
