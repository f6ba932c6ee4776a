/*
 * Message class with one string field, built on the same pattern as SpinStateMessage. A default
 * instance is registered at class load, and dispatch maps method codes to that instance, a new
 * instance, a plain builder, raw message info or a lazily created shared parser.
 */
package unnamed;

public final class StringValueMessage extends ProtoMessageBase {
    private static final StringValueMessage DEFAULT_INSTANCE;
    /**
     * Declared volatile so that threads reading it without the lock see a fully built parser.
     */
    private static volatile ProtoParser parser;
    private String value_ = "";

    static {
        StringValueMessage stringValueMessage = new StringValueMessage();
        DEFAULT_INSTANCE = stringValueMessage;
        ProtoMessageBase.registerDefaultInstance(StringValueMessage.class, stringValueMessage);
    }

    @Override
    public final Object dispatch(int methodToInvoke, ProtoMessageBase arg1) {
        switch (ProtoMethodCodes.forNumber(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {""};
                StringValueMessage defaultInstance = DEFAULT_INSTANCE;
                return new ProtoRawMessage(defaultInstance, "", objArr);
            case 3:
                return new StringValueMessage();
            case 4:
                // Returns a ProtoBuilder, where SpinStateMessage returns a ProtoListBuilder.
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the reread inside the lock keeps a second thread from
                // replacing a parser that was already created.
                ProtoParser p1 = parser;
                if (p1 == null) {
                    synchronized (StringValueMessage.class) {
                        ProtoParser p2 = parser;
                        p1 = p2;
                        if (p2 == null) {
                            ProtoParser lazyParser = new ProtoLazyParser(DEFAULT_INSTANCE);
                            parser = lazyParser;
                            p1 = lazyParser;
                        }
                    }
                }
                return p1;
            case 7:
            default:
                // Code 7 and any unlisted code throw NullPointerException, because that is what
                // throw null raises.
                throw null;
        }
    }
}
