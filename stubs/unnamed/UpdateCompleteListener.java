package unnamed;

/**
 * Stand-in for the remote config client's completion listener: told when a fetch of the config
 * has finished, with the fetch's Pending result.
 */
public interface UpdateCompleteListener {
    void onComplete(Pending task);
}
