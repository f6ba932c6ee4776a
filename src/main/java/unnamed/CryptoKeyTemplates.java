/*
 * The static initializer builds a type-converter entry from the key and key-format proto classes
 * and calls Registration.register(). It then defines a key template with an XChaCha20Poly1305 key
 * type URL, the default prefix policy and the TINK variant.
 */
package unnamed;

public abstract class CryptoKeyTemplates {
    public static final TypeConverterEntry keyManager;
    public static final KeyTemplateInfo keyTemplate;
    public static final PrefixPolicy outputPrefix;
    public static final VariantType variant;

    static {
        keyManager = new TypeConverterEntry(KeyProto.class,
                KeyFormatProto.class, KeyParsers.PARSER);
        Registration.register();
        keyTemplate = new KeyTemplateInfo(3, KeyFormatProto.class,
                "type.googleapis" + ".com/google.crypto.tink" +
                        ".XChaCha20Poly1305Key");
        outputPrefix = PrefixPolicy.DEFAULT;
        variant = VariantType.TINK;
    }
}
