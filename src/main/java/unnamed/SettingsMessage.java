/*
 * Protocol-message class holding optional Settings, an int flags value and raw unknown-field
 * bytes. A shared default instance is created and registered when the class loads; builders and
 * the parser start from it. dynamicMethod is the single entry through which the message runtime
 * asks for message info, new instances, builders, the default instance or the parser, selected by
 * StringUtil.getKind.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessage {
    private static volatile MessageParser PARSER;
    private static final SettingsMessage DEFAULT_INSTANCE;
    /**
     * Bit 0 records that settings was set explicitly.
     */
    private int bitField0;
    private int flags;
    private Settings settings;
    private ByteString unknownFields = ByteString.EMPTY;

    static {
        DEFAULT_INSTANCE = new SettingsMessage();
        GeneratedMessage.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ByteString getUnknownFields() {
        return unknownFields;
    }

    public final void setSettings(Settings settings) {
        this.settings = settings;
        this.bitField0 |= 1;
    }

    public final void setUnknownFields(ByteString byteString) {
        // getClass acts as a null check, so a null argument throws NullPointerException.
        byteString.getClass();
        this.unknownFields = byteString;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        switch (StringUtil.getKind(i)) {
            case 0:
                // Kind 0 returns the byte 1.
                return Byte.valueOf((byte) 1);
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy creation: the volatile field is read outside the lock and
                // again inside it, so only one LazyParser is built even with concurrent callers.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any other kind throws NullPointerException, because throw null throws that.
                throw null;
        }
    }

    public final int getFlags() {
        return flags;
    }

    public final Settings getSettings() {
        Settings current = settings;
        if (current == null) {
            // Unset settings read as Settings.getDefault() rather than null.
            current = Settings.getDefault();
        }
        return current;
    }
}
