/*
 * Runnable that frees a DelayedHost by clearing its busy flag so another dialog may be shown.
 */
package unnamed;

/**
 * The step a DelayedHost runs 500 ms after its dialog was dismissed (MultiTypeHolder.onDismissed):
 * the host is left free for the next dialog.
 */
public final class DelayedTask implements Runnable {
    public final MultiTypeHolder holder;
    public final int kind;

    public DelayedTask(MultiTypeHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    /**
     * Casts holder.target to DelayedHost, so a holder targeting anything else throws
     * ClassCastException; kind is not consulted.
     */
    @Override
    public void run() {
        ((DelayedHost) holder.target).state.busy = false;
    }
}
