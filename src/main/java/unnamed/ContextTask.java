package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.roshan.apps.neon.R;

/** Kind 8: turning Bluetooth on or off failed (DispatchTask 10): the user is told, on the main thread. */
public final class ContextTask implements Runnable {
    public final Context context;
    public final byte kind;

    public ContextTask(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                Toast.makeText(context, R.string.bluetooth_toggle_failed, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
