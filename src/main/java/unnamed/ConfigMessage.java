/*
 * Protocol-buffer style message holding two int fields, first and second. A single default
 * instance is created and registered during class initialization. dynamicMethod answers framework
 * requests by selector: initialization status, schema info, new instance, builder, default
 * instance and parser. The parser is created lazily and at most once.
 */
package unnamed;

public final class ConfigMessage extends ProtoMessage {
    private int bitField0;
    private int first;
    private int second;

    static {
        ConfigMessage defaultInstance = new ConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefault(ConfigMessage.class, defaultInstance);
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, ProtoMessage arg) {
        // Selectors outside the handled ordinals reach default, which throws a
        // NullPointerException through throw null.
        switch (EnumIndex.ordinal(methodToInvoke)) {
            default:
                throw null;
            case 0:
                // Case 0 always answers with the byte 1.
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                ConfigMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new ConfigMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read avoids the lock once PARSER is set.
                // The recheck inside the lock stops two racing threads from each creating a
                // LazyParser.
                MessageParser parser = PARSER;
                if (parser != null) {
                    return parser;
                } else {
                    MessageParser parser1 = null;
                    synchronized (ConfigMessage.class) {
                        parser1 = PARSER;
                        if (parser1 == null) {
                            parser1 = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = parser1;
                        }
                    }
                    return parser1;
                }
        }
    }

    /**
     * Must stay volatile so that the double-checked locking in dynamicMethod publishes a fully
     * built parser to other threads.
     */
    private static volatile MessageParser PARSER;
    private static final ConfigMessage DEFAULT_INSTANCE;

    public final int getFirst() {
        return this.first;
    }

    public final int getSecond() {
        return this.second;
    }


}
