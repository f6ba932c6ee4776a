/*
 * Dismisses a dialog on any button click, and kind only selects how. Kind 1 calls the dialog's own
 * dismiss. Every other kind, including values outside 0 to 5, goes through
 * FileUtils.dismissDialog. The which argument, naming the button pressed, is ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class ClickHandler2 implements DialogInterface.OnClickListener {
    /**
     * Set once at construction; every value routes to one of the handlers below.
     */
    public final byte kind;

    public ClickHandler2(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                runKind0(dialog);
                break;
            case 1:
                runKind1(dialog);
                break;
            case 2:
                runKind2(dialog);
                break;
            case 3:
                runKind3(dialog);
                break;
            case 4:
                runKind4(dialog);
                break;
            case 5:
                runKind5(dialog);
                break;
            default:
                runDefault(dialog);
                break;
        }
    }

    private static void runKind0(DialogInterface dialog) {
        FileUtils.dismissDialog(dialog);
    }

    private static void runKind1(DialogInterface dialog) {
        // Only kind 1 skips FileUtils and dismisses the dialog directly.
        dialog.dismiss();
    }

    private static void runKind2(DialogInterface dialog) {
        FileUtils.dismissDialog(dialog);
    }

    private static void runKind3(DialogInterface dialog) {
        FileUtils.dismissDialog(dialog);
    }

    private static void runKind4(DialogInterface dialog) {
        FileUtils.dismissDialog(dialog);
    }

    private static void runKind5(DialogInterface dialog) {
        FileUtils.dismissDialog(dialog);
    }

    private static void runDefault(DialogInterface dialog) {
        FileUtils.dismissDialog(dialog);
    }
}
