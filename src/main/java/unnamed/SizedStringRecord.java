/*
 * A record with an int type and a string value, passed unchanged to RecordBase.
 */
package unnamed;

public final class SizedStringRecord extends RecordBase {
    public SizedStringRecord(int type, String value) {
        super(type, value);
    }
}
