package unnamed;

/** Stand-in for the crash reporter's app settings (no settings server in this build); nothing reads its contents. */
public final class AppSettings {
}
