/*
 * An immutable pair of a log id and the report object it labels.
 */
package unnamed;

/** A crash report waiting in a ReportQueue to be sent; id names it in the log. */
public final class PendingReport {
    public final String id;
    public final Object report;

    public PendingReport(String id, Object report) {
        this.id = id;
        this.report = report;
    }
}
