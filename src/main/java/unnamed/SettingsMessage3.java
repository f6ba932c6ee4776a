/*
 * Message type with flags, a version code, a timestamp, an enabled switch and a bit field, whose
 * default instance is created and registered when the class loads. dynamicMethod answers by index:
 * 0 gives a byte of 1, 2 the message info with verifiers, 3 a new instance, 4 a builder, 5 the
 * default and 6 a shared parser; any other index throws NullPointerException.
 */
package unnamed;

public final class SettingsMessage3 extends ProtoMessageBase {

    private static final SettingsMessage3 DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    private int bitField0;
    private int flags;
    private int versionCode;
    private long timestamp;
    private boolean enabled;

    static {
        SettingsMessage3 instance = new SettingsMessage3();
        DEFAULT_INSTANCE = instance;
        ProtoMessageBase.registerDefault(
                SettingsMessage3.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase argument) {
        switch (ProtoMethodCodes.toIndex(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", SettingsVerifiers.FLAGS_VERIFIER, "", SettingsVerifiers.VERSION_CODE_VERIFIER, "", ""};
                return new ProtoRawMessage(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new SettingsMessage3();
            case 4:
                return new ProtoListBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ProtoParser parser = PARSER;
                // The lock is taken only while no parser exists, and the second read inside it
                // stops two threads from each creating one. Because PARSER is volatile, other
                // threads see the finished parser.
                if (parser == null) {
                    synchronized (SettingsMessage3.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtoLazyParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                throw null;
        }
    }
}
