/*
 * Message holding one int value, with a shared default instance registered with gf9 when the class
 * loads. u answers gf9's requests by method number, returning a new instance, a builder, the
 * default instance, an lg9 naming the zza field, or a lazily made parser.
 */
package unnamed;

public final class IntValueMessage extends gf9 {
    private static final IntValueMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    // field name is looked up by the message info
    private int zza;

    static {
        IntValueMessage intValueMessage = new IntValueMessage();
        DEFAULT_INSTANCE = intValueMessage;
        gf9.s(IntValueMessage.class, intValueMessage);
    }

    public static IntValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static l79 newBuilder() {
        return (l79) DEFAULT_INSTANCE.p();
    }

    public final void setValue(int i) {
        this.zza = i;
    }

    @Override
    public final Object u(int i, gf9 obj) {
        // StringUtil.A maps i to a method number: 0 returns byte 1, 2 the lg9, 3 a new message, 4
        // a builder, 5 the default instance and 6 the parser.
        int method = StringUtil.A(i);
        if (method == 0) {
            return (byte) 1;
        }
        if (method == 2) {
            return new lg9(DEFAULT_INSTANCE, "", new Object[]{"zza"});
        }
        if (method != 3) {
            if (method == 4) {
                return new l79(DEFAULT_INSTANCE);
            }
            if (method == 5) {
                return DEFAULT_INSTANCE;
            }
            if (method != 6) {
                throw null;
            }
            MessageParser messageParser = parser;
            // Double-checked locking: the volatile field is read again inside the lock, so racing
            // threads end up sharing one LazyParser.
            if (messageParser == null) {
                synchronized (IntValueMessage.class) {
                    messageParser = parser;
                    if (messageParser == null) {
                        messageParser = new LazyParser(DEFAULT_INSTANCE);
                        parser = messageParser;
                    }
                }
            }
            return messageParser;
        }
        return new IntValueMessage();
    }

    public final int getValue() {
        return this.zza;
    }
}
