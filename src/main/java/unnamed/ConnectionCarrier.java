/*
 * Single-method interface that records a call's IOException against what carried it.
 */
package unnamed;

import java.io.IOException;

/** What carries an exchange's bytes; it is told of each failure of a call on it. */
public interface ConnectionCarrier {
    void trackFailure(CallFactory call, IOException e);
}
