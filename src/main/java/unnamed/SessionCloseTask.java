/*
 * Task that closes its target Session when executed; both mode branches in execute call close, so
 * the mode byte does not change the outcome.
 */
package unnamed;

public final class SessionCloseTask implements Task {
   public final Session target;
   public final byte mode;

   public SessionCloseTask(Session target, byte mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void execute() {
      byte mode = this.mode;
      Session target = this.target;
      switch(mode) {
         case 0:
            target.close();
            return;
         default:
            target.close();
      }

      return;
   }
}
