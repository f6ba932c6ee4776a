/*
 * Ends the report-sending step at once with a completed null task, leaving the reports on disk.
 */
package unnamed;

import android.util.Log;

/**
 * Sends the cached crash reports once data collection is allowed. There is no report server
 * here: the reports stay on disk and the step finishes.
 */
public final class ReportSendStep implements TaskSuccessContinuation {
    public final SlotHolder owner;
    public final byte kind;

    public ReportSendStep(SlotHolder owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public TaskImpl continueWith(Object value) {
        // Neither value nor kind is read, so every call logs and gives the same result.
        Log.d("FirebaseCrashlytics", "No report server; cached reports are kept.");
        return TaskImpl.forResult(null);
    }
}
