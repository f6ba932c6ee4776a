/*
 * Wait-queue node that records a thread and links to the next node. The no-argument constructor
 * stores the current thread, while the int constructor leaves both fields null, as the SENTINEL
 * does.
 */
package unnamed;

public final class WaiterNode {
   public static final WaiterNode SENTINEL = new WaiterNode(0);
   public volatile WaiterNode next;
   public volatile Thread waiter;

   public WaiterNode() {
      Thread thread = Thread.currentThread();
      // The thread is written through Concurrency.unsafe rather than by plain assignment.
      Concurrency.unsafe.setWaiter(this, thread);
   }

   public WaiterNode(int ignored) {
   }
}
