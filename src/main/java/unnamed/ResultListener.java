/*
 * A binder interface whose callbacks deliver either an integer error code or an AdResult.
 */
package unnamed;

import android.os.IInterface;

public interface ResultListener extends IInterface {
    void onErrorCode(int code);

    void onResult(AdResult result);
}
