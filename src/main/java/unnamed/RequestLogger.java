package unnamed;

/** Held by ConnectionFinder's first constructor; nothing reads its members. */
public final class RequestLogger {
}
