/*
 * Reports an error with a message; get returns a method reference to AdLog.report, whatever
 * context it is given.
 */
package unnamed;

import android.content.Context;

/** Reports a caught error with a short description. */
public interface ErrorReporter {
    void report(String message, Throwable error);

    /** The reporter of the ads code: errors go to its log. */
    static ErrorReporter get(Context context) {
        return AdLog::report;
    }
}
