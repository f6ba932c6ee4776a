package unnamed;

/** Reports a caught error with a short description. */
public interface ErrorReporter {
    void report(String message, Throwable error);
}
