/*
 * Resumes a suspended AppDao.fetch: invokeSuspend stores the result, sets the top bit of state and
 * calls caller.fetch again with this continuation.
 */
package unnamed;

public final class ChainedContinuation extends ContinuationBase {
   public AppDao dao;
   public OwnerState owner;
   public final AppDao caller;
   public Object result;
   public int state;

   public ChainedContinuation(AppDao caller, ContinuationBase completion) {
      super(completion);
      this.caller = caller;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.caller.fetch(this);
   }
}
