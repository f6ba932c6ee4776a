/*
 * A Volley AuthFailureError that carries the failing NetworkResponse and adds no behaviour of its
 * own.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;

public final class ContextDelegate extends AuthFailureError {
    public ContextDelegate(NetworkResponse httpResponse) {
        super(httpResponse);
    }
}
