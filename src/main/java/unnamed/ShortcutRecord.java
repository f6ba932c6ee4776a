/*
 * Immutable BaseRecord carrying a feature, payload, source and boxed count, which may be null; the
 * overrides expose feature, count and source, while payload is reachable only as a public field.
 */
package unnamed;

public final class ShortcutRecord extends BaseRecord {
    public final RecordFeature feature;
    public final RecordPayload payload;
    public final RecordSource source;
    public final Integer count;

    public ShortcutRecord(RecordFeature feature, RecordPayload payload, RecordSource source, Integer count) {
        this.feature = feature;
        this.payload = payload;
        this.source = source;
        this.count = count;
    }

    @Override
    public final Feature getFeature() {
        return this.feature;
    }

    @Override
    public final Integer getCount() {
        return this.count;
    }

    @Override
    public final RecordSource getSource() {
        return this.source;
    }
}
