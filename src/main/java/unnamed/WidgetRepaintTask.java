/*
 * Runs a Supplier2 on whatever thread runs this Runnable; the type byte set in the constructor
 * changes only the error handling. Types 0 to 5 call invoke directly, so an exception reaches the
 * caller of run, while any other type logs it under the ReceiverWork tag and returns normally.
 */
package unnamed;

import android.util.Log;

public final class WidgetRepaintTask implements Runnable {

    public final byte type;

    public final Supplier2 target;

    public WidgetRepaintTask(Supplier2 supplier2, byte b) {
        this.type = b;
        this.target = supplier2;
    }

    @Override
    public final void run() {
        byte b = this.type;
        Supplier2 supplier2 = this.target;
        switch (b) {
            case 0:
                supplier2.invoke();
                break;
            case 1:
                supplier2.invoke();
                break;
            case 2:
                supplier2.invoke();
                break;
            case 3:
                supplier2.invoke();
                break;
            case 4:
                supplier2.invoke();
                break;
            case 5:
                supplier2.invoke();
                break;
            // Example: a task built with type 7 logs a failed repaint instead of throwing.
            default:
                try {
                    supplier2.invoke();
                    break;
                } catch (Exception e) {
                    Log.e("ReceiverWork", "Widget repaint failed", e);
                    break;
                }
        }
    }
}
