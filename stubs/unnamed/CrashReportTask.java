package unnamed;

/** Stand-in for the crash reporter's send-reports step (no crash-report server): the controller it works for. */
public final class CrashReportTask {
    public final CrashlyticsController controller;

    public CrashReportTask(CrashlyticsController controller) {
        this.controller = controller;
    }
}
