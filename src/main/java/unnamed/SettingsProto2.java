/*
 * Protocol-buffer-lite message with an int value and two optional sub-messages, config and state,
 * whose presence is tracked in bitField0. A single shared default instance is created and
 * registered when the class loads, and u answers the runtime's requests by ordinal: new instances,
 * builders wrapping the default, the default itself, or a lazily created parser. An unset
 * sub-message reads back as its type's default instance.
 */
package unnamed;

public final class SettingsProto2 extends GeneratedMessageLite {
    /**
     * Bit 1 is set when config is assigned and bit 2 when state is; the setters only ever set
     * bits, never clear them.
     */
    private int bitField0;
    private int value;
    private SettingsMessage config;
    private SettingsState state;

    public static SettingsProto2 parseFrom(ByteString input, ExtensionRegistryLite extensionRegistry) {
        return (SettingsProto2) GeneratedMessageLite.l(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DelegatingWrapper3 newBuilder() {
        return (DelegatingWrapper3) DEFAULT_INSTANCE.p();
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.n();
    }

    public final SettingsMessage getConfig() {
        SettingsMessage localMessage = this.config;
        return localMessage == null ? SettingsMessage.getDefaultInstance() : localMessage;
    }

    public final SettingsState getState() {
        SettingsState localState = this.state;
        return localState == null ? SettingsState.getDefaultInstance() : localState;
    }

    public final int getValue() {
        return this.value;
    }

    private static final SettingsProto2 DEFAULT_INSTANCE;
    /**
     * Volatile so the double-checked creation in u publishes a fully built parser to other
     * threads.
     */
    private static volatile Parser PARSER;

    static {
        SettingsProto2 valueObj = new SettingsProto2();
        DEFAULT_INSTANCE = valueObj;
        GeneratedMessageLite.s(SettingsProto2.class, valueObj);
    }

    @Override
    public final Object u(int methodToInvoke, GeneratedMessageLite arg1) {
        // Ordinal 1 and any unlisted ordinal end in a thrown exception.
        switch (StringUtil.ordinalOf(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objects = new Object[]{"", "", "", ""};
                SettingsProto2 DEFAULT_INSTANCE = SettingsProto2.DEFAULT_INSTANCE;
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SettingsProto2();
            case 4:
                return new DelegatingWrapper3(SettingsProto2.DEFAULT_INSTANCE);
            case 5:
                return SettingsProto2.DEFAULT_INSTANCE;
            case 6:
                // The unlocked read skips the lock once a parser exists; the re-read under the
                // class lock stops two threads from each creating one.
                Parser parser = SettingsProto2.PARSER;
                if (parser == null) {
                    synchronized (SettingsProto2.class) {
                        parser = SettingsProto2.PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(SettingsProto2.DEFAULT_INSTANCE);
                            SettingsProto2.PARSER = parser;
                        }
                    }

                }
                return parser;
        }
    }

    public final void setConfig(SettingsMessage value) {
        this.config = value;
        // Marks config present even when value is null; getConfig would then still return the
        // default instance.
        this.bitField0 |= 1;
    }

    public final void setState(SettingsState value) {
        this.state = value;
        // Bit 2; a null value behaves as in setConfig.
        this.bitField0 |= 2;
    }
}
