/*
 * Defines a message type with start and end times, an enabled flag, sent and received byte
 * counters, a level, a name and a network type, created through a builder obtained from a shared
 * default instance. The static block registers that default instance with GeneratedMessage under
 * this class. dynamicMethod returns a new instance, a builder, the default instance, field layout
 * info or the parser, chosen by a code derived from its argument.
 */
package unnamed;

public final class StatsMessage extends GeneratedMessage {
    private final static StatsMessage DEFAULT_INSTANCE;
    /**
     * Created lazily on first request; volatile so the double-checked locking in dynamicMethod
     * hands other threads a fully built parser.
     */
    private static volatile MessageParser PARSER;

    static {
        DEFAULT_INSTANCE = new StatsMessage();

        GeneratedMessage.registerDefaultInstance(StatsMessage.class, StatsMessage.DEFAULT_INSTANCE);
    }

    private long startTime;
    private long endTime;
    private boolean enabled;
    private long bytesSent;
    private long bytesReceived;
    private int level;
    private String name = "";
    private String networkType = "";

    public final static StatsMessageBuilder newBuilder() {
        return (StatsMessageBuilder) StatsMessage.DEFAULT_INSTANCE.createBuilder();
    }

    public final void setStartTime(long value) {
        this.startTime = value;
    }

    public final void setEndTime(long value) {
        this.endTime = value;
    }

    public final void setEnabled(boolean value) {
        this.enabled = value;
    }

    public final void setBytesSent(long value) {
        this.bytesSent = value;
    }

    public final void setBytesReceived(long value) {
        this.bytesReceived = value;
    }

    public final void setNetworkType(String value) {
        // getClass on null throws NullPointerException, so a null value is rejected and the
        // previous value kept; setName does the same.
        value.getClass();
        this.networkType = value;
    }

    public final void setLevel(int value) {
        // Stores the argument minus 2, so setLevel(5) stores 3.
        this.level = value - 2;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage defaultInstance) {
        // Code 2 returns field layout info, 3 a new empty message, 4 a builder, 5 the default
        // instance, 6 the shared parser and 0 the byte 1; any other code throws
        // NullPointerException.
        int methodCode = StringUtil.methodCodeOf(methodToInvoke);
        if (methodCode != 0) {
            Object[] fields;
            MessageParser parser;
            if (methodCode != 2) {
                if (methodCode != 3) {
                    if (methodCode != 4) {
                        if (methodCode != 5) {
                            if (methodCode != 6) {
                                throw null;
                            }
                            parser = StatsMessage.PARSER;
                            if (parser == null) {
                                // The second null check inside the lock stops two threads that
                                // both saw null from each creating a parser.
                                synchronized (StatsMessage.class) {
                                    parser = StatsMessage.PARSER;
                                    if (parser == null) {
                                        parser = new LazyParser(StatsMessage.DEFAULT_INSTANCE);
                                        StatsMessage.PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                        return StatsMessage.DEFAULT_INSTANCE;
                    }
                    return new StatsMessageBuilder(StatsMessage.DEFAULT_INSTANCE);
                }
                return new StatsMessage();
            }
            fields = new Object[8];
            fields[0] = "";
            fields[1] = "";
            fields[2] = "";
            fields[3] = "";
            fields[4] = "";
            fields[5] = "";
            fields[6] = "";
            fields[7] = "";
            return new RawMessageInfo(
                    StatsMessage.DEFAULT_INSTANCE,
                    "",
                    fields);
        }
        return (byte) 1;
    }

    public final void setName(String value) {
        value.getClass();
        this.name = value;
    }
}
