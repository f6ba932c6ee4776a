package unnamed;

/** The state of one remote ad session, made per JsonParser2 kind 3 and handed to its RemoteAdBuilder. */
public final class SessionState {
}
