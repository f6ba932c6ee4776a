package unnamed;

/** Listens to a browser tab session (CustomTabsHelper.newSession). */
public interface SessionListener {
}
