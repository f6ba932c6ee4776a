/*
 * Holds one shared ConfigHolder, built once at class initialisation from a ConfigBuilder in mode
 * 19.
 */
package unnamed;

public abstract class ClientConfigHolder {
    public static final ConfigHolder dispatcher;

    static {
        final ConfigBuilder configBuilder = new ConfigBuilder((byte) 19);
        dispatcher = new ConfigHolder(configBuilder, (byte) 0);
    }
}
