/*
 * Callback that receives a list iterator to walk or change a list.
 */
package unnamed;

import java.util.ListIterator;

public interface ListIteratorVisitor {
    void visit(ListIterator iterator);
}
