/*
 * A completion listener that acts only on failure. When result is false and target is set, it
 * casts target to Runnable and runs it; a true result does nothing, and kind is never read.
 */
package unnamed;

/**
 * Told whether a home drop was placed (kind 0). A drop that was not placed runs target, the
 * Runnable that hands the dragged item back; a placed one is released by the placement itself.
 */
public final class ResultNotifier implements CompletionListener {
    public final Object target;
    public final byte kind;

    public ResultNotifier(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFinished(boolean result) {
        if (!result && target != null) {
            ((Runnable) target).run();
        }
    }
}
