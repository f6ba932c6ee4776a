/*
 * An eager singleton whose crash reporter forwards to AdLog.report through a method reference.
 */
package unnamed;

/** Holds the search role's configuration for the whole process. */
public final class SearchHolder {
    public static final SearchHolder instance = new SearchHolder();

    public final SearchConfig config = new SearchConfig();
    public final ErrorReporter crashReporter = AdLog::report;
}
