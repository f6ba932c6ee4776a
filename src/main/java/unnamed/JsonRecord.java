/*
 * Immutable bundle of a record's header, its JSON body, a name and the source it came from.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonRecord {
    public final String name;
    public final RecordHeader header;
    public final RecordSource source;
    public final JSONObject json;

    public JsonRecord(RecordHeader header, JSONObject json, String name, RecordSource source) {
        this.header = header;
        this.json = json;
        this.name = name;
        this.source = source;
    }
}
