/*
 * Pairs a ValueCondition with the Consumer that receives its result; both are fixed at
 * construction and read through public fields.
 */
package unnamed;

import java.util.function.Consumer;

/** A listener told, through sink, whether its condition matches the current state. */
public final class ConditionalListener {
    public final ValueCondition condition;
    public final Consumer sink;

    public ConditionalListener(ValueCondition condition, Consumer sink) {
        this.condition = condition;
        this.sink = sink;
    }
}
