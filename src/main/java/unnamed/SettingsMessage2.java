/*
 * Protocol-buffer style message holding a version string, header, kind, detail, status and three
 * millisecond timings. A single default instance is created and registered when the class loads.
 * handleOperation returns, by operation code, that instance, fresh instances, a builder, a lazily
 * built parser or the field layout. Setters record field presence in bitField0.
 */
package unnamed;

public final class SettingsMessage2 extends MessageBase {
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    public static final int DELAY_MS_FIELD_NUMBER = 6;
    public static final int DETAIL_FIELD_NUMBER = 4;
    public static final int DURATION_MS_FIELD_NUMBER = 8;
    public static final int HEADER_FIELD_NUMBER = 2;
    public static final int KIND_FIELD_NUMBER = 3;
    private static volatile MessageParser PARSER = null;
    public static final int PERIOD_MS_FIELD_NUMBER = 7;
    public static final int STATUS_FIELD_NUMBER = 5;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Presence bits: 1 marks version and 8 marks detail. The shown setters set no other bits.
     */
    private int bitField0;

    private int delayMs;
    private Detail detail;

    private int durationMs;

    private Header header;

    private int kind;

    private int periodMs;

    private int status;

    private String version;

    static {
        SettingsMessage2 settingsMessage2 = new SettingsMessage2();
        DEFAULT_INSTANCE = settingsMessage2;
        MessageBase.registerDefaultInstance(SettingsMessage2.class, settingsMessage2);
    }

    /**
     * version starts as an empty string rather than null, and each timing defaults to 1000 ms.
     */
    public SettingsMessage2() {
        this.version = "";
        this.delayMs = 1000;
        this.periodMs = 1000;
        this.durationMs = 1000;
    }

    public static SettingsMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setDetail(Detail detail) {
        this.detail = detail;
        this.bitField0 |= 8;
    }

    @Override
    public final Object handleOperation(int i, MessageBase messageBase) {
        // Any code not listed, including 1, reaches throw null, which raises a
        // NullPointerException.
        switch (StringUtil.codeOf(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", FieldVerifier.INSTANCE, "", FieldVerifier.INSTANCE, "", FieldVerifier.INSTANCE});
            case 3:
                return new SettingsMessage2();
            case 4:
                return new SettingsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    // Double-checked locking on the volatile PARSER, so a single LazyParser is
                    // kept even when threads race on first use.
                    synchronized (SettingsMessage2.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }

    public final void setVersion(String str) {
        this.bitField0 |= 1;
        this.version = str;
    }
}
