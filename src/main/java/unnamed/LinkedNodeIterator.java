/*
 * Walks a linked chain forward through next, from tail (the node next() returns) up to head (the
 * last node to return). onNodeRemoved keeps that window valid when nodes are removed during
 * iteration.
 */
package unnamed;

import java.util.Iterator;

public final class LinkedNodeIterator extends NodeRemovalObserver implements Iterator {
    public LinkedNode head;
    public LinkedNode tail;
    /**
     * For example, with chain A, B, C, tail B and head C, removing B moves tail to C, and removing
     * C moves head back to B while tail stays B.
     */
    @Override public final void onNodeRemoved(LinkedNode pConn) {
        LinkedNode conn = pConn; LinkedNode head = this.head;
        if (head == conn && conn == this.tail) {
            this.tail = null; this.head = null; head = null;
        } if (head == conn) {
            head = head.previous;
            this.head = head;
        } LinkedNode tail = this.tail;
        // the next node was removed: step past it unless iteration is already at its end
        this.tail = tail==conn ? tail!=head && head!=null ? tail.next : null : tail;
    }
    @Override public final boolean hasNext() {
        return tail != null;
    }
    @Override public final Object next() { LinkedNode connection;
        connection = tail; LinkedNode head = this.head;
        // After the node equal to head is returned, tail becomes null, so hasNext turns false.
        tail = connection != head && head != null ? connection.next : null;
        return connection;
    }
}
