/*
 * Message class whose behaviour is reached through dispatchMethod by number. A single default
 * instance is registered with ProtoBase when the class loads, and it backs the schema info,
 * builder and default-instance requests.
 */
package unnamed;

public final class ProtoMessageData extends ProtoBase {

    private static final ProtoMessageData defaultInstance = new ProtoMessageData();
    private int flags;
    private FieldInfo primary;
    private FieldInfo secondary;
    private int count;

    @Override
    public final Object dispatchMethod(int i) {
        // The switch works on i - 1. So i = 1 returns the byte 1, 3 returns the RawMessageInfo, 4
        // a new empty message, 5 a builder on the default instance, and 6 the default instance.
        // Any other value, 2 included, executes throw null and so raises a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] rawFields = {"", "", "", "", FieldValidator.instance};
                ProtoMessageData instance = defaultInstance;
                return new RawMessageInfo(instance, "", rawFields);
            case 3:
                return new ProtoMessageData();
            case 4:
                return new MessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                throw null;
        }
    }

    static {
        ProtoBase.registerDefaultInstance(ProtoMessageData.class, defaultInstance);
    }
}
