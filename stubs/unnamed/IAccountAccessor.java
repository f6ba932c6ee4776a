package unnamed;

import android.os.IInterface;

/** Stand-in for Play services' account accessor interface. */
public interface IAccountAccessor extends IInterface {
}
