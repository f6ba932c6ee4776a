/*
 * Message type with one string field, empty by default. Its dynamicMethod answers runtime requests
 * by the code StringUtil.getMethodCode returns: 0 yields a boxed byte 1, 2 the message info, 3 a
 * new instance, 4 a builder on the default, 5 the default instance and 6 the shared parser.
 */
package unnamed;

public final class ProtoValueMessage extends GeneratedMessage {
    private static volatile MessageParser PARSER;
    private static final ProtoValueMessage DEFAULT_INSTANCE = new ProtoValueMessage();
    private int bitField;
    private String value = "";

    static {
        // Runs when the class is initialized, so the default instance is registered under this
        // class from then on.
        GeneratedMessage.registerDefaultInstance(ProtoValueMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage other) {
        int methodCode = StringUtil.getMethodCode(method);
        if (methodCode != 0) {
            if (methodCode != 2) {
                if (methodCode != 3) {
                    if (methodCode != 4) {
                        if (methodCode != 5) {
                            if (methodCode != 6) {
                                // Any code outside 0 and 2 to 6 ends here and raises a
                                // NullPointerException.
                                throw null;
                            }

                            // Double-checked locking: PARSER is volatile, and the re-read under
                            // the class lock makes concurrent first callers share one LazyParser.
                            MessageParser parser = ProtoValueMessage.PARSER;
                            if (parser == null) {
                                MessageParser parser2;
                                synchronized (ProtoValueMessage.class) {
                                    parser2 = ProtoValueMessage.PARSER;
                                    if (parser2 == null) {
                                        parser2 = new LazyParser(ProtoValueMessage.DEFAULT_INSTANCE);
                                        ProtoValueMessage.PARSER = parser2;
                                    }
                                }
                                return parser2;
                            }

                            return parser;
                        }

                        return ProtoValueMessage.DEFAULT_INSTANCE;
                    }

                    return new ProtoBuilder(ProtoValueMessage.DEFAULT_INSTANCE);
                }

                return new ProtoValueMessage();
            }

            // The message info is built around the shared default instance rather than a new
            // message.
            Object[] arr = new Object[] {"", ""};
            String val = "";
            ProtoValueMessage v = ProtoValueMessage.DEFAULT_INSTANCE;
            return new RawMessageInfo(v, val, arr);
        }

        Object v0 = (byte) 1;
        return v0;
    }
}
