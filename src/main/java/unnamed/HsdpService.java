package unnamed;

import android.os.IInterface;

/** The remote hsdp service (transaction 1 shows its screen for a package). */
public interface HsdpService extends IInterface {
}
