/*
 * Lookup indexed by OptionKind ordinal in which only ordinal 2 maps to 1 and every other ordinal
 * maps to 0.
 */
package unnamed;

public abstract class OptionKindSwitchMap {

    public static final int[] $SwitchMap$unnamed$OptionKind;

    static {
        int[] ordinals = new int[OptionKind.values().length];
        try {
            ordinals[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$OptionKind = ordinals;
    }

}
