package unnamed;

/** Where an ad loader takes its results from. */
public interface ResultSource {
    /** The pending result under key (FolderCreateTask kind 6 fetches RequestKeys.PRIMARY). */
    PendingResult fetch(String key);
}
