/*
 * Collects values in a singly linked list of TextHolder nodes behind a sentinel head, and joins
 * them when toString runs.
 */
package unnamed;

/**
 * Builds "ClassName{value, value}" from a chain of TextHolder nodes: callers link each new node
 * after tail and move tail to it.
 */
public final class ToStringHelper {
    public final String className;
    public final TextHolder head;
    public Object tail;

    public ToStringHelper(String className, byte kind) {
        this.className = className;
        // The head is a sentinel whose value is never printed; the list starts empty, with tail
        // pointing at it.
        this.head = new TextHolder(kind, false);
        this.tail = this.head;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(this.className).append('{');
        // The separator is empty before the first value and ", " after it, so values a and b give
        // Name{a, b}, and no values give Name{}.
        String separator = "";
        for (TextHolder node = this.head.next; node != null; node = node.next) {
            sb.append(separator).append(node.value);
            separator = ", ";
        }
        return sb.append('}').toString();
    }
}
