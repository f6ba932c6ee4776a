package unnamed;

/** A row kept by key in the app database (ActionModeCallbackHolder.findByKey, saveAll). */
public class StoredRecord {
}
