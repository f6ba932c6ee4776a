/*
 * Holds a message with two optional sub-messages, device info and session info, on the LiteMessage
 * runtime. bitField0_ records which ones were set, and the getters fall back to each type's
 * default instance when a field is unset. A shared default instance is registered when the class
 * loads, and dynamicMethod answers the runtime's requests for that instance, new instances,
 * builders, message info and a lazily created parser.
 */
package unnamed;

public final class ConfigMessage3 extends LiteMessage {
    private static volatile MessageParser PARSER;
    private static final ConfigMessage3 DEFAULT_INSTANCE = new ConfigMessage3();
    private int bitField0_;
    private DeviceInfo deviceInfo_;
    private SessionInfo sessionInfo_;

    static {
        LiteMessage.registerDefaultInstance(ConfigMessage3.class, DEFAULT_INSTANCE);
    }

    public static ConfigMessage3 parseFrom(ByteData byteData, ExtensionLookup extensionLookup) {
        // Delegates to LiteMessage.parsePartialFrom with the default instance as the prototype and
        // casts the result back to this type.
        return (ConfigMessage3) LiteMessage.parsePartialFrom(DEFAULT_INSTANCE, byteData, extensionLookup);
    }

    public static ConfigMessage3Builder newBuilder() {
        return (ConfigMessage3Builder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public final void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo_ = deviceInfo;
        // Setting the field also sets presence bit 1; nothing in this class clears it again.
        this.bitField0_ |= 1;
    }

    public final void setSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo_ = sessionInfo;
        // Session info uses presence bit 2, so after both setters bitField0_ is 3.
        this.bitField0_ |= 2;
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessage i2) {
        // The runtime's request number is mapped to a code first; codes 0, 2, 3, 4, 5 and 6 are
        // answered below, and any other code, 1 included, ends in throw null.
        int a = StringUtil.getMethodCode(i);
        if (a == 0) {
            return (byte) 1;
        }
        if (a == 2) {
            Object[] objArr = {"", "", ""};
            ConfigMessage3 defaultInstance = DEFAULT_INSTANCE;
            return new MessageInfoData(defaultInstance, "", objArr);
        } else if (a == 3) {
            return new ConfigMessage3();
        } else {
            if (a != 4) {
                if (a != 5) {
                    if (a == 6) {
                        // PARSER is volatile and is checked again under the class lock, so two
                        // threads racing here still create only one LazyParser and both return it.
                        MessageParser g2 = PARSER;
                        if (g2 == null) {
                            synchronized (ConfigMessage3.class) {
                                g2 = PARSER;
                                if (g2 == null) {
                                    MessageParser b = new LazyParser(DEFAULT_INSTANCE);
                                    PARSER = b;
                                    g2 = b;
                                }
                            }
                        }
                        return g2;
                    }
                    throw null;
                }
                // Code 5 returns the shared default instance; code 4 below returns a builder
                // seeded with that same instance.
                return DEFAULT_INSTANCE;
            }
            return new ConfigMessage3Builder(DEFAULT_INSTANCE);
        }
    }

    public final DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = this.deviceInfo_;
        // An unset field yields DeviceInfo.getDefaultInstance() rather than null.
        return deviceInfo == null ? DeviceInfo.getDefaultInstance() : deviceInfo;
    }

    public final SessionInfo getSessionInfo() {
        SessionInfo sessionInfo = this.sessionInfo_;
        return sessionInfo == null ? SessionInfo.getDefaultInstance() : sessionInfo;
    }
}
