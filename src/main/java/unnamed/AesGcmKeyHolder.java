/*
 * Holds class-wide constants for one key type, all set once when the class loads. A converter
 * entry pairs the parameters class with the serialization data class through the AES_GCM
 * serializer. A parser entry ties that data class to a type URL. A default output prefix and
 * prefix type and a version byte are also set.
 */
package unnamed;

public abstract class AesGcmKeyHolder {
    public static final TypeConverterEntry keyManagerEntry;

    public static final KeyParserEntry keyTemplate;

    public static final OutputPrefix outputPrefix;

    public static final OutputPrefixType outputPrefixType;

    public static final byte keyVersion;

    static {
        Class<AesGcmKeyParams> paramsClass = AesGcmKeyParams.class;
        Class<KeySerializationData> serializationClass = KeySerializationData.class;
        KeySerializers serializer = KeySerializers.AES_GCM;
        keyManagerEntry = new TypeConverterEntry(paramsClass, serializationClass, serializer);
        // Runs between building the two entries, so the parser entry is created only after the
        // registry has been loaded.
        SerializationRegistry.ensureLoaded();
        keyTemplate = new KeyParserEntry(3, KeySerializationData.class, "type.googleapis.com/google.crypto.tink.AesGcmKey");
        outputPrefix = OutputPrefix.DEFAULT;
        outputPrefixType = OutputPrefixType.DEFAULT;
        keyVersion = 2;
    }

}
