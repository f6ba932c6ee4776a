/*
 * A copy-on-write editor: record points at the original until copyOnWrite runs and at a private
 * copy afterwards, and build returns whichever one is current.
 */
package unnamed;

import java.util.LinkedHashMap;

/** Edits of a RecordBuilder: the first change copies the record, so the original stays as it was. */
public final class RecordBuilderDraft {
    public final RecordBuilder original;
    public RecordBuilder record;

    public RecordBuilderDraft(RecordBuilder original) {
        this.original = original;
        this.record = original;
    }

    public void copyOnWrite() {
        // The identity check means the copy is made at most once per draft, and later calls keep
        // editing that same copy.
        if (record == original) {
            RecordBuilder copy = new RecordBuilder();
            // This is a shallow copy, so the NamedItem objects are still shared with the original.
            copy.items = new LinkedHashMap<>(original.items);
            record = copy;
        }
    }

    public RecordBuilder build() {
        return record;
    }
}
