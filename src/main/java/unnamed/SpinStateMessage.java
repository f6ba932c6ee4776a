/*
 * Message class holding five private fields, whose behavior ProtoMessageBase obtains by calling
 * dispatch with a method code. A single default instance is created and registered in the static
 * initializer. Depending on the code, dispatch returns that instance, a new instance, a list
 * builder, raw message info built from the default instance, or a shared parser.
 */
package unnamed;

public final class SpinStateMessage extends ProtoMessageBase {
    private static final SpinStateMessage DEFAULT_INSTANCE;
    /**
     * Declared volatile so that a parser published inside the lock is seen fully built by threads
     * that read it without locking.
     */
    private static volatile ProtoParser parser;
    private int count_;
    private int flags_;
    private long lastCheckTime_;
    private long lastClaimTime_;
    private int state_;

    static {
        // Registered at class load, before any dispatch call can need it.
        SpinStateMessage spinStateMessage = new SpinStateMessage();
        DEFAULT_INSTANCE = spinStateMessage;
        ProtoMessageBase.registerDefaultInstance(SpinStateMessage.class, spinStateMessage);
    }

    @Override
    public final Object dispatch(int methodToInvoke, ProtoMessageBase arg1) {
        switch (ProtoMethodCodes.forNumber(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ProtoEnumVerifier.INSTANCE, "", "", ""};
                SpinStateMessage defaultInstance = DEFAULT_INSTANCE;
                return new ProtoRawMessage(defaultInstance, "", objArr);
            case 3:
                return new SpinStateMessage();
            case 4:
                return new ProtoListBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the second read inside the lock stops two threads from
                // each creating a parser.
                ProtoParser p1 = parser;
                if (p1 == null) {
                    synchronized (SpinStateMessage.class) {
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
