/*
 * Works as a mapping function over a batch's commands, turning each one into its text with a
 * marker prefix.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Describes one command of a failed edit batch; the command that failed is marked with "> ". */
public final class CommandFormatter implements Function1 {
    public final EditOperation failed;
    public final SlotHolder processor;

    public CommandFormatter(EditOperation failed, SlotHolder processor) {
        this.failed = failed;
        this.processor = processor;
    }

    @Override
    public Object invoke(Object command) {
        // The comparison is by identity, so only the very object that failed gets " > ", and every
        // other command gets three spaces that keep the text aligned. The processor is not read
        // here.
        return (command == failed ? " > " : "   ") + command;
    }
}
