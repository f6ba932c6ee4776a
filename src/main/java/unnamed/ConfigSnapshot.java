/*
 * Immutable record of eight values, all fixed at construction.
 */
package unnamed;

public final class ConfigSnapshot {
    public final int width;
    public final int height;
    public final short flags;
    public final int count;
    public final boolean enabled;
    public final boolean visible;
    public final byte style;
    public final boolean active;

    public ConfigSnapshot(int width, int height, int flags, int count,
                          boolean enabled, boolean visible, int style,
                          boolean active) {
        this.width = width;
        this.height = height;
        // Narrowing keeps only the low bits: flags 0x1FFFF becomes (short) 0xFFFF, which is -1,
        // and style 200 becomes (byte) -56.
        this.flags = (short) flags;
        this.count = count;
        this.enabled = enabled;
        this.visible = visible;
        this.style = (byte) style;
        this.active = active;
    }
}
