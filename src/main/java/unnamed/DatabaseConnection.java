/*
 * A closeable database connection exposing its delegate, database name and write-ahead-logging
 * switch.
 */
package unnamed;

import java.io.Closeable;

public interface DatabaseConnection extends Closeable {
    DbConnection getDelegate();

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
