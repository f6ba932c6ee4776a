/*
 * Defines a message type with one shared default instance, built and registered with
 * GeneratedMessage in the static block when the class loads, so it exists before dispatch can use
 * it. dispatch maps its argument through StringUtil.methodIndex and answers by index. It returns
 * the byte 1, message-info metadata, a new instance, a builder, the default instance, or a parser
 * that is created lazily and then shared across threads.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessage {

    private int bits;

    private int firstValue;

    private int secondValue;

    public static final int FIELD_ONE = 1;
    public static final int FIELD_TWO = 2;

    private static final ProtoMessage DEFAULT_INSTANCE;
    /**
     * Written at most once, under the class lock in dispatch; volatile so that a thread reading it
     * outside the lock sees a fully built parser.
     */
    private static volatile MessageParser PARSER;

    @Override
    public final Object dispatch(int i, GeneratedMessage generatedMessage) {
        int A = StringUtil.methodIndex(i);
        if (A != 0) {
            if (A == 2) {
                Object[] objArr = new Object[3];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                ProtoMessage protoMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo(protoMessage, "", objArr);
            } else if (A == 3) {
                return new ProtoMessage();
            } else {
                if (A == 4) {
                    return new ProtoMessageBuilder(DEFAULT_INSTANCE);
                }
                if (A == 5) {
                    return DEFAULT_INSTANCE;
                }
                if (A == 6) {
                    // Double-checked: the field is read again inside the lock so that two racing
                    // threads still end up sharing one LazyParser.
                    MessageParser messageParser = PARSER;
                    if (messageParser == null) {
                        synchronized (ProtoMessage.class) {
                            messageParser = PARSER;
                            if (messageParser == null) {
                                messageParser = new LazyParser(DEFAULT_INSTANCE);
                                PARSER = messageParser;
                            }
                        }
                    }
                    return messageParser;
                } else {
                    throw null;
                }
            }
        } else {
            return (byte) 1;
        }
    }

    static {
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefault(ProtoMessage.class, defaultInstance);
    }
}
