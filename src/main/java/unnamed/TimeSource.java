/*
 * Carries only a byte kind fixed at construction; the class itself has no behaviour.
 */
package unnamed;

/**
 * The clock an ExecutorHub keeps (it makes kind 6); SchedulerUtils.markEnqueued is handed it and
 * stamps the system time.
 */
public final class TimeSource {
    public final byte kind;

    public TimeSource(byte kind) {
        this.kind = kind;
    }
}
