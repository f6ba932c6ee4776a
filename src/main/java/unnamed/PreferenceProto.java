/*
 * Protobuf-lite style message with one repeated items field of PreferenceEntry objects. The static
 * block creates and registers the shared default instance, which newBuilder and dynamicMethod
 * build on.
 */
package unnamed;

public final class PreferenceProto extends ProtoMessageBase {
    public static final int ITEMS_FIELD_NUMBER = 1;
    private static final PreferenceProto DEFAULT_INSTANCE;
    /**
     * Created lazily in dynamicMethod; the volatile field lets other threads see a fully built
     * parser.
     */
    private static volatile ProtoParser PARSER;

    static {
        PreferenceProto preferenceProto = new PreferenceProto();
        DEFAULT_INSTANCE = preferenceProto;
        registerDefaultInstance(PreferenceProto.class, preferenceProto);
    }

    private ProtoFieldList items = ProtoLists.EMPTY;

    public static PreferenceProtoBuilder newBuilder() {
        return (PreferenceProtoBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, ProtoMessageBase arg1) {
        // Kind 0 answers the byte 1; kinds 2 to 6 return the raw message info, a new empty
        // message, a builder, the default instance or the parser. Kind 1 and unlisted kinds reach
        // throw null, which raises a NullPointerException.
        switch (ProtoMethodCodes.kindOf(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                break;
            case 2:
                return new ProtoRawMessage(DEFAULT_INSTANCE, "",
                        new Object[]{"", PreferenceEntry.class});
            case 3:
                return new PreferenceProto();
            case 4:
                return new PreferenceProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ProtoParser parser = PARSER;
                // Double-checked locking: the second read under the class lock keeps two racing
                // threads from each creating a parser.
                if (parser == null) {
                    synchronized (PreferenceProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtoLazyParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        throw null;
    }

    public final void addItem(PreferenceEntry entry) {
        ProtoFieldList list = items;
        // Copy-on-write: a shared immutable list is replaced by a mutable copy whose capacity is
        // twice its size before the entry is added; for example, 3 items give capacity 6.
        if (!((ProtoListBase) list).mutable) {
            int size = list.size();
            list = list.mutableCopyWithCapacity(size + size);
            items = list;
        }
        list.add(entry);
    }
}
