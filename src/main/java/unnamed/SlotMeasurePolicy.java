/*
 * Holds the three inputs of a measure pass, all fixed at construction: state supplies the slots,
 * and content is a two-argument function run over them.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Measures a subcompose node by running content over the node's slots; label is the message given
 * when intrinsic measurements are asked for.
 */
public final class SlotMeasurePolicy {
    public final SlotState state;
    public final Function2 content;
    public final String label;

    public SlotMeasurePolicy(SlotState state, Function2 content, String label) {
        this.state = state;
        this.content = content;
        this.label = label;
    }
}
