/*
 * Dispatches a dialog button tap by the kind fixed at construction. The kind alone decides the
 * action, and the dialog and button index are not read.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * A dialog button of an ImageRequestHandler dialog. Kind 0 is the yes button of the empty recycle
 * bin dialog: it empties the bin.
 */
public final class ClickListener implements DialogInterface.OnClickListener {
    public final ImageRequestHandler handler;
    public final byte kind;

    public ClickListener(ImageRequestHandler handler, byte kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // The handler is handed to the new BinTask, and start() lets that task do the
                // emptying.
                new BinTask(handler).start();
                break;
            // Any kind other than 0 makes the tap do nothing.
            default:
                break;
        }
    }
}
