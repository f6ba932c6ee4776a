/*
 * Checked exception that can carry the Volley NetworkResponse behind a failure. details is null
 * when it is built from another exception or with no arguments.
 */
package unnamed;

import com.android.volley.NetworkResponse;

public class ResultException extends Exception {

    public final NetworkResponse details;

    public ResultException(NetworkResponse httpResponse) {
        super();
        this.details = httpResponse;
    }

    public ResultException(Exception exception) {
        super(exception);
        this.details = null;
    }

    public ResultException() {
        super();
        this.details = null;
    }
}
