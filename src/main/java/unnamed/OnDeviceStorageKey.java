/*
 * Immutable key pairing an event type with a long id; equality, hashing and text all use both
 * fields.
 */
package unnamed;

public final class OnDeviceStorageKey {
    public final int eventType;
    public final long keyId;

    public OnDeviceStorageKey(int eventType, long keyId) {
        this.keyId = keyId;
        this.eventType = eventType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OnDeviceStorageKey)) {
            return false;
        }
        OnDeviceStorageKey onDeviceStorageKey = (OnDeviceStorageKey) obj;
        if (this.keyId == onDeviceStorageKey.keyId && this.eventType == onDeviceStorageKey.eventType) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.keyId;
        // The id is folded to an int by xoring its two halves, so id 0x100000005 gives 1 ^ 5 = 4.
        // That value is xored with and multiplied by 1000003, wrapping on overflow, and finally
        // xored with eventType.
        return ((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ this.eventType;
    }

    @Override
    public final String toString() {
        long j = this.keyId;
        int i = this.eventType;
        // The 34 matches the 22 characters of the prefix plus the 12 of the separator passed
        // below, and the 1 covers the closing brace.
        StringBuilder stringBuilder = new StringBuilder(((String.valueOf(j).length() + 34) + String
                .valueOf(i).length()) + 1);
        stringBuilder.append("OnDeviceStorageKey{id=").append(j);
        return ErrorLogger.joinWithSuffix(stringBuilder, ", eventType=", i, "}");
    }
}
