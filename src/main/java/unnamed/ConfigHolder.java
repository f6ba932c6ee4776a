package unnamed;

public abstract class ConfigHolder {
    public static final LocalHolder defaults;
    // The config a provider builds its instance from (LauncherAndCacheHelper.get).
    public Object config;

    static {
        // The factory kind tag picks the default value the holder gives out.
        DefaultFactory factory = new DefaultFactory((byte) 24);
        defaults = new LocalHolder(factory, (byte) 0);
    }
}
