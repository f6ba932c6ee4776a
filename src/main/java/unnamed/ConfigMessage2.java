/*
 * Message type with a header, a payload and a bit field, whose single default instance is made and
 * registered with LiteMessageBase when the class loads.
 */
package unnamed;

public final class ConfigMessage2 extends LiteMessageBase {

    private static final ConfigMessage2 DEFAULT_INSTANCE;
    private ConfigHeader header;
    private ConfigPayload payload;
    private int bitField;

    static {
        ConfigMessage2 instance = new ConfigMessage2();
        DEFAULT_INSTANCE = instance;
        LiteMessageBase.registerDefault(ConfigMessage2.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Method 1 gives a byte of 1, 3 the message info, 4 a new instance, 5 a builder and 6 the
        // default instance; any other value, 2 included, throws NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                return new LiteRawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ConfigMessage2();
            case 4:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
