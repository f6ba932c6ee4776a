/*
 * Saves a preference into the wrapped record, calling ensureWritable first so the record can be
 * changed.
 */
package unnamed;

public final class PresenterEventHandler extends unnamed.RecordEditor {
    public PresenterEventHandler(unnamed.RecordMessage recordMessage) {
        super(recordMessage);
    }

    public final void handleEvent(unnamed.PreferenceProto preference) {
        ensureWritable();
        ((unnamed.PreferenceEditor) this.record).savePreference(preference);
    }
}
