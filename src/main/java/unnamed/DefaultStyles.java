/*
 * Holds one shared ConfigHolder constant, built once when the class loads.
 */
package unnamed;

public abstract class DefaultStyles {

    public static final ConfigHolder DEFAULT_STYLE = new ConfigHolder(new SerializerArgs((byte) 13), (byte) 0);
}
