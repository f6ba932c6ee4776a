/*
 * Protocol-buffer lite message that holds an int version, a Config sub-message and a ByteString
 * payload. One default instance is built when the class loads and is registered with
 * GeneratedMessageLite, and parseFrom, newBuilder and parser all start from it. The runtime calls
 * dynamicMethod with a method code, and it answers by returning a new instance, a builder, the
 * default instance, the message info or the shared parser.
 */
package unnamed;

public final class VersionedSettings extends GeneratedMessageLite {
    private static volatile Parser PARSER;
    private static final VersionedSettings defaultInstance = new VersionedSettings();
    /**
     * Bit 0 is set by setConfig to record that config was assigned.
     */
    private int bitField0;
    private int version;
    private Config config;
    private ByteString payload = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(VersionedSettings.class, defaultInstance);
    }

    public VersionedSettings() {
    }

    public static VersionedSettings parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) {
        return (VersionedSettings) GeneratedMessageLite.parseFrom(
                VersionedSettings.defaultInstance, bytes, extensionRegistry);
    }

    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) defaultInstance.createBuilder();
    }

    public static Parser parser() {
        return defaultInstance.getParserForType();
    }

    /**
     * Never returns null: while config is unset, Config's default instance is returned.
     */
    public final Config getConfig() {
        Config result = this.config;
        return result == null ? Config.getDefaultInstance() : result;
    }

    public final void setPayload(ByteString valuePayload) {
        // getClass makes a null payload throw NullPointerException before the field is assigned.
        valuePayload.getClass();
        this.payload = valuePayload;
    }

    public final void setConfig(Config valueConfig) {
        this.config = valueConfig;
        this.bitField0 |= 1;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite loopBody) {
        Parser it;

        switch (StringUtil.methodCode(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", "", ""};
                return new RawMessageInfo(VersionedSettings.defaultInstance, "", objects);
            case 3:
                return new VersionedSettings();
            case 4:
                return new SettingsBuilder(VersionedSettings.defaultInstance);
            case 5:
                return VersionedSettings.defaultInstance;
            case 6:
                // The parser is created lazily and shared by all callers.
                it = VersionedSettings.PARSER;
                // The volatile field is read again inside the class lock, so that when threads
                // race only one parser is created and stored.
                if (it == null) {
                    synchronized (VersionedSettings.class) {
                        it = VersionedSettings.PARSER;
                        if (it == null) {
                            VersionedSettings settings = VersionedSettings.defaultInstance;
                            it = new DefaultInstanceBasedParser(settings);
                            VersionedSettings.PARSER = it;
                        }
                    }
                }

                return it;
            default:
                // Any other method code throws a NullPointerException.
                throw null;
        }
    }

    public final int getVersion() {
        return this.version;
    }

    public final ByteString getPayload() {
        return this.payload;
    }
}
