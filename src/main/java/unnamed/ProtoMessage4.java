/*
 * Message type holding one ByteString field that starts as ByteString.EMPTY. The static block
 * creates and registers a shared default instance, and newBuilder, parseFrom and getParserForType
 * all go through it. dynamicMethod dispatches on StringUtil.resolveKind(i). Kind 0 returns byte 1,
 * kind 3 a new instance, kind 4 a builder, kind 5 the default and kind 6 the parser. Kind 1 and
 * unknown kinds throw.
 */
package unnamed;

public final class ProtoMessage4 extends GeneratedMessage {
    private static final ProtoMessage4 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField;
    private ByteString value;

    static {
        ProtoMessage4 protoMessage4 = new ProtoMessage4();
        DEFAULT_INSTANCE = protoMessage4;
        GeneratedMessage.registerDefault(ProtoMessage4.class, protoMessage4);
    }

    public ProtoMessage4() {
        ByteString byteString = ByteString.EMPTY;
        this.value = byteString;
    }

    public final int getBitField() {
        return this.bitField;
    }

    public final ByteString getValue() {
        return this.value;
    }

    public final void setValue(ByteString byteString) {
        // Calling getClass on null throws NullPointerException, so a null value is rejected before
        // the field changes.
        byteString.getClass();
        this.value = byteString;
    }

    /**
     * Parsing, with the given extension registry, starts from the shared default instance.
     */
    public static ProtoMessage4 parseFrom(ByteString byteString, ExtensionRegistry extensionRegistry) {
        return (ProtoMessage4) GeneratedMessage.parseWith(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static ProtoMessage4Builder newBuilder() {
        return (ProtoMessage4Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MessageParser getParserForType() {
        return DEFAULT_INSTANCE.getParser();
    }

    @Override 
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        switch (StringUtil.resolveKind(i)) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ProtoMessage4();
            case 4:
                return new ProtoMessage4Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Fast path: a parser that is already published is read from the volatile field
                // without locking.
                MessageParser messageParser = PARSER;
                if (messageParser != null) {
                    return messageParser;
                }
                ProtoMessage4 protoMessage4 = DEFAULT_INSTANCE;
                synchronized (ProtoMessage4.class) {
                    // Re-checked under the class lock so that only one LazyParser is ever
                    // published, even when threads race past the first check.
                    messageParser = PARSER;
                    if (messageParser == null) {
                        messageParser = new LazyParser(protoMessage4);
                        PARSER = messageParser;
                    }
                }
                return messageParser;
        }
    }
}
