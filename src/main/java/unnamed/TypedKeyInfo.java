/*
 * Feature tied to a key type URL and an output prefix type. It counts as enabled for any prefix
 * type except NO_PREFIX, and toString shows both fields.
 */
package unnamed;

public final class TypedKeyInfo extends Feature {
    public final KeyPrefixType outputPrefix;
    public final String typeUrl;

    public TypedKeyInfo(String str, KeyPrefixType outputPrefixType) {
        this.typeUrl = str;
        this.outputPrefix = outputPrefixType;
    }

    @Override
    public final boolean isEnabled() {
        return this.outputPrefix != KeyPrefixType.NO_PREFIX;
    }

    @Override
    public final String toString() {
        return ErrorLogger.format("(typeUrl=", this.typeUrl, ", outputPrefixType=", this.outputPrefix.value, ")");
    }
}
