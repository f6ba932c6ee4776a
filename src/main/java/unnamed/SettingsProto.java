/*
 * Message class with a shared default instance, which is registered with LiteMessage when the
 * class loads.
 */
package unnamed;

public final class SettingsProto extends LiteMessage
{
    private static final SettingsProto DEFAULT_INSTANCE = new SettingsProto();
    private SettingsData settings_;
    private boolean enabled_;
    private int bitField0_;

    @Override
    public final Object dispatchMethod(final int i) {
        // The selector is shifted by one: i of 1 returns byte 1, 3 returns the message info, 4 a
        // new instance, 5 a builder over the default, and 6 the default. An i of 2, or any other
        // value, reaches throw null and raises NullPointerException.
        switch (i - 1) {
            default -> throw null;
            case 0 -> { return (byte)1; }
            case 2 -> {
                return new MessageInfo(SettingsProto.DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
            }
            case 3 -> { return new SettingsProto(); }
            case 4 -> { return new MessageBuilder(SettingsProto.DEFAULT_INSTANCE); }
            case 5 -> { return SettingsProto.DEFAULT_INSTANCE; }
        }
    }

    static {
        LiteMessage.registerDefaultInstance(SettingsProto.class, DEFAULT_INSTANCE);
    }
}
