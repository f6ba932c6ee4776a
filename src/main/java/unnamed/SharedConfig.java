/*
 * Holds a single ConfigHolder, built once from a SerializerArgs when the class initializes.
 */
package unnamed;

public abstract class SharedConfig {
    public static final ConfigHolder defaultScheduler;

    static {
        SerializerArgs serializerArgs = new SerializerArgs((byte) 11);
        defaultScheduler = new ConfigHolder(serializerArgs, (byte) 1);
    }
}
