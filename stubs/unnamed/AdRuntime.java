package unnamed;

/** Stand-in for the mobile ads SDK's runtime singleton (no ads SDK in this build): its service lookup. */
public final class AdRuntime {
    public static final AdRuntime instance = new AdRuntime();

    public final ServiceUtils serviceUtils = new ServiceUtils();
    // Where the SDK's internal exceptions go; here they are logged.
    public final ExceptionReporter exceptionReporter = new ExceptionReporter();

    public static final class ExceptionReporter {
        public void report(String where, Throwable th) {
            AdLog.report(where, th);
        }
    }
}
