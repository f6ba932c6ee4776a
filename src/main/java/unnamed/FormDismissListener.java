/*
 * Reacts to the consent form closing.
 */
package unnamed;

/**
 * Called when the consent form closes; an error from the form is logged.
 */
public final class FormDismissListener {
    public final AdRemovalListener owner;
    public final byte kind;

    public FormDismissListener(AdRemovalListener owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * A null error means the form closed normally and nothing is logged; any other error is logged
     * by its string form, wrapped in an IllegalStateException.
     */
    public void onFormDismissed(Object error) {
        if (error != null) {
            Logger2.logError("MainActivity", new IllegalStateException(String.valueOf(error)));
        }
    }
}
