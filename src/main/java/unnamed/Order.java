/*
 * An immutable pair of ints carrying a launcher state message's code and type.
 */
package unnamed;

/**
 * A state message for the launcher: code 11 means an app update has been downloaded; type 3
 * means the ad data are ready to load.
 */
public final class Order {
    public final int code;
    public final int type;

    public Order(int code, int type) {
        this.code = code;
        this.type = type;
    }
}
