package unnamed;

/**
 * Stand-in for the in-app update client's success listener: receives the UpdateInfo a check
 * answered.
 */
public interface UpdateAvailableListener {
    void onUpdateAvailable(Object updateInfo);
}
