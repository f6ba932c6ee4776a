package unnamed;

/** Stand-in for the crash reporter's shared controller configuration (no crash-report server in this build). */
public final class ControllerConfig {
}
