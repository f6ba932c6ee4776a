package unnamed;

import android.util.Log;

/**
 * Stand-in for the crash reporter's controller (no crash-report server in this build). Events are
 * kept on disk by reportingCoordinator; sending reports has no server to reach, so it only logs.
 */
public final class CrashlyticsController {
    public static ControllerConfig sharedConfig;
    public CrashHandlerState crashHandler;
    public EventRecorder reportingCoordinator;
    public final SessionReporter sessionReporter = new SessionReporter();
    public final SettingsHolder settingsHolder = new SettingsHolder();
    // Id of the open session; null while none is open.
    public String currentSessionId;
    // Custom keys attached to the next report.
    public final java.util.Map<String, String> customKeys = new java.util.HashMap<>();

    public String getCurrentSessionId() {
        return currentSessionId;
    }

    /** Sets a custom key for the reports (kept here; there is no server to send it to). */
    public void b(String key, Boolean value) {
        customKeys.put(key, String.valueOf(value));
    }

    /** Events are written as they are recorded, so nothing is left to flush: the task is done. */
    public TaskImpl flushEvents() {
        return TaskImpl.forResult(null);
    }

    public static final class SessionReporter {
        public TaskImpl submitReports(Object transport, SessionInfo session) {
            Log.i("FirebaseCrashlytics", "No crash-report server here: reports kept on disk for session "
                    + (session != null ? session.sessionId : null));
            return TaskImpl.forResult(null);
        }
    }

    /** The session the current settings belong to. */
    public static final class SettingsHolder {
        public SessionInfo current;
    }
}
