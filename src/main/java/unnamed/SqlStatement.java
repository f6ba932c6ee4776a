/*
 * Declares a statement handle used by column and parameter index: bind values, step and reset,
 * read typed columns and column names, with a default that reads the first column as a boolean;
 * close comes from AutoCloseable.
 */
package unnamed;

public interface SqlStatement extends AutoCloseable {
    void bindBlob(int index, byte[] value);
    void bindNull(int index);
    void bindLong(int index, long value);
    void bindText(int index, String value);
    void clearBindings();

    boolean step();
    void reset();

    boolean isNull(int index);

    long getLong(int index);

    String getText(int index);

    byte[] getBlob(int index);

    int getColumnCount();

    String getColumnName(int index);

    // True when the first column of the current row is non-zero
    default boolean firstColumnIsTrue() {
        return getLong(0) != 0;
    }
}
