package unnamed;

import android.os.IInterface;

/** The binder callback the hsdp service reports to. */
public interface HsdpCallback extends IInterface {
}
