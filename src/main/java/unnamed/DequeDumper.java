/*
 * Writes a queue in readable text form; e.g. label "q" with two entries prints "q: 2" and then two
 * indented lines.
 */
package unnamed;

import java.io.PrintWriter;
import java.util.ArrayDeque;

/** Writes the entries of a queue to a dump: the label and size, then one entry a line. */
public final class DequeDumper {
    public void dump(PrintWriter out, ArrayDeque deque, String label) {
        out.print(label);
        out.print(": ");
        out.println(deque.size());
        // Entries are printed in the deque's iteration order, head first, using their toString.
        for (Object entry : deque) {
            out.print("  ");
            out.println(entry);
        }
    }
}
