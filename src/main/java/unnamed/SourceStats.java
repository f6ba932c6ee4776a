/*
 * One static AtomicInteger, so updates need no lock when sources are made on several threads; the
 * private constructor prevents instances.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Shared counter of the byte-buffer sources (read by PolymorphicHolder.toByteBufferSource). */
public final class SourceStats {
    public static final AtomicInteger COUNTER = new AtomicInteger();

    private SourceStats() {
    }
}
