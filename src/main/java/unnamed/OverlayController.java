/*
 * Keeps the target package and the current service connection, plus a tagged logger and a
 * blank-string check.
 */
package unnamed;

import android.os.IInterface;
import android.util.Log;

/**
 * Talks to the overlay display service for packageName; connection.service is the bound service,
 * null while not connected.
 */
public final class OverlayController {
    public static final Logger logger = new Logger("OverlayDisplayService");

    public final String packageName;
    public final Connection connection = new Connection();

    public OverlayController(String packageName) {
        this.packageName = packageName;
    }

    public static boolean isNullOrBlank(String value) {
        // trim drops leading and trailing characters up to the space character, so "  " and a lone
        // tab both count as blank.
        return value == null || value.trim().isEmpty();
    }

    /** The bound service, set once the binding connects. */
    public static final class Connection {
        public IInterface service;
    }

    /** Logs formatted messages under a tag. */
    public static final class Logger {
        public final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }

        public final void error(Throwable e, String format, Object... args) {
            // The message is formatted before logging, so a format that does not match args throws
            // instead of logging.
            Log.e(this.tag, String.format(format, args), e);
        }
    }
}
