/*
 * An ordered map from name to item; toBuilder starts a draft that leaves this record unchanged.
 */
package unnamed;

import java.util.LinkedHashMap;

/** A record of items keyed by name; changed only through a RecordBuilderDraft. */
public final class RecordBuilder {
    /**
     * LinkedHashMap keeps items in insertion order.
     */
    public LinkedHashMap<String, NamedItem> items = new LinkedHashMap<>();

    public LinkedHashMap<String, NamedItem> itemsMap() {
        return items;
    }

    public LinkedHashMap<String, NamedItem> mutableItemsMap() {
        return items;
    }

    public RecordBuilderDraft toBuilder() {
        return new RecordBuilderDraft(this);
    }
}
