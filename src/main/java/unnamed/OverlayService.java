package unnamed;

import android.os.IInterface;

/** The remote overlay display service (transaction 1 shows an overlay, 2 dismisses it). */
public interface OverlayService extends IInterface {
}
