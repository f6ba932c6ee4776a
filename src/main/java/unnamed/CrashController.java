package unnamed;

import java.io.File;

/**
 * The crash reporter: its files, the report store, the worker its steps run on, and the tasks
 * that finish once the cached reports are handled and data collection is allowed.
 */
public final class CrashController {
    /** The report files of the base folder ("crash_report" files). */
    public static final ReportFileFilter REPORT_FILTER = new ReportFileFilter("crash_report");

    public final CrashFileStore fileStore;
    public final Coordinator coordinator;
    public final WorkerExecutor worker;
    public final DataCollection dataCollection = new DataCollection();
    public final TaskSource reportsHandled = new TaskSource();

    public CrashController(File baseDir, WorkerExecutor worker) {
        this.fileStore = new CrashFileStore(baseDir);
        this.coordinator = new Coordinator(new ReportStore(fileStore));
        this.worker = worker;
    }

    /** Makes the session, report and archive folders before cached reports are handled. */
    public void prepare() {
        fileStore.sessionDir.mkdirs();
        fileStore.reportDir.mkdirs();
        fileStore.archiveDir.mkdirs();
    }

    /** Sends and stores the reports. */
    public static final class Coordinator {
        public final ReportStore reportStore;

        public Coordinator(ReportStore reportStore) {
            this.reportStore = reportStore;
        }

        /**
         * Hands on the cached reports on executor. No crash service can be reached, so each
         * report file is moved to the archive folder instead of being uploaded.
         */
        public void sendReports(Object settings, java.util.concurrent.Executor executor) {
            executor.execute(() -> {
                for (Object report : CrashFileStore.toList(reportStore.files.reportDir.listFiles())) {
                    File file = (File) report;
                    file.renameTo(new File(reportStore.files.archiveDir, file.getName()));
                }
            });
        }
    }

    /** The stored sessions, reports and archived reports. */
    public static final class ReportStore {
        public final CrashFileStore files;

        public ReportStore(CrashFileStore files) {
            this.files = files;
        }
    }
}
