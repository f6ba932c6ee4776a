/*
 * Decides dark versus light from a fixed byte kind. Two kinds return constants, and every other
 * kind reads the current configuration on each call.
 */
package unnamed;

import android.content.res.Resources;

/**
 * Tells whether a system bar style is dark: kind 27 always, kind 26 never, other kinds as the
 * configuration's night mode says.
 */
public final class ColorSpec {
    public final byte kind;

    public ColorSpec(byte kind) {
        this.kind = kind;
    }

    public final boolean isDark(Resources resources) {
        switch (kind) {
            case 26:
                return false;
            case 27:
                return true;
            default:
                // 0x30 masks the night bits of uiMode; 0x20 is night mode on.
                return (resources.getConfiguration().uiMode & 0x30) == 0x20;
        }
    }
}
