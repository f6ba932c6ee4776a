/*
 * Message type with one shared default instance, created and registered when the class loads.
 * dynamicMethod dispatches on method minus one. 0 returns byte 1, 2 returns schema info built from
 * the default instance, verifiers and ProtoEntry.class, 3 a new empty instance, 4 a builder seeded
 * with the default, and 5 the default itself. Other numbers throw.
 */
package unnamed;

public final class ProtoMessage6 extends GeneratedMessage2 {
    private int bitField0;
    private int bitField1 = 0;
    private Object fieldValue;
    private ProtoList firstField;
    private int fieldFlags;
    private int memoizedHash;
    private int fieldCount;
    private ProtoList secondField;
    private static final ProtoMessage6 DEFAULT_INSTANCE;

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "",
                                "", "", FieldEnumVerifiers.VERIFIER,
                                "", ValueEnumVerifiers.VERIFIER, "", "",
                                "", EntryEnumVerifiers.VERIFIER, ProtoEntry.class});
            case 3:
                return new ProtoMessage6();
            case 4:
                return new ProtoMessage6Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        throw null;
    }

    static {
        ProtoMessage6 instance = new ProtoMessage6();
        DEFAULT_INSTANCE = instance;
        // Registers the same instance that cases 2, 4 and 5 return or build from.
        registerDefault(ProtoMessage6.class, instance);
    }
}
