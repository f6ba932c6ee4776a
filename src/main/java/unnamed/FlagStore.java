package unnamed;

/** The ad client's feature flags, passed along to what reads them (AdClientFactory, FolderCreateTask kind 22). */
public class FlagStore {
}
