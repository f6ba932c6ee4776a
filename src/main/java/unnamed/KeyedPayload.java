/*
 * Serializable value object carrying a payload, its class, a key, a name, a flag, a kind and a
 * bucket, with equals and hashCode over all seven fields.
 */
package unnamed;

import java.io.Serializable;

public class KeyedPayload implements KindedValue, Serializable {
    public final Object payload;
    public final Class type;
    public final String key;
    public final String name;
    /**
     * The constructor always sets this to false, yet it still takes part in equals and hashCode.
     */
    public final boolean flag;
    public final byte kind;
    public final int bucket;

    public KeyedPayload(int i, Object payload, Class type, String key, String name, int bucket) {
        this.payload = payload;
        this.type = type;
        this.key = key;
        this.name = name;
        this.flag = false;
        this.kind = (byte)i;
        // Only half the given bucket is kept, by an arithmetic shift: 7 becomes 3 and -3 becomes
        // -2.
        this.bucket = bucket >> 1;
    }

    @Override
    public final int getKind() {
        return this.kind;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof KeyedPayload) {
                KeyedPayload other = (KeyedPayload)o;
                // type, key and name are dereferenced directly, so they must be non-null; payload
                // alone goes through ObjectUtil.equal.
                if (!(this.flag == other.flag && this.kind == other.kind && this.bucket == other.bucket && ObjectUtil.equal(this.payload, other.payload) && this.type.equals(other.type) && this.key.equals(other.key) && this.name.equals(other.name))) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        Object payload = this.payload;
        int hash = (payload != null ? payload.hashCode() : 0) * 31;
        hash = (this.type.hashCode() + hash) * 31;
        hash = HashUtil.hashString(this.key, hash, 31);
        // Uses the 31-multiplier scheme; the flag contributes 1231 when true and 1237 when false,
        // the same values Boolean.hashCode uses.
        return ((HashUtil.hashString(this.name, hash, 31) + (this.flag ? 1231 : 1237)) * 31 + this.kind) * 31 + this.bucket;
    }

    @Override
    public final String toString() {
        return ToStringHelper.render(this);
    }
}
