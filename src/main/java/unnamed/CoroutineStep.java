/*
 * Runs one resumable step. The first resume invokes the stored two-argument function with the next
 * continuation and this step, and a later resume returns the value it is given.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class CoroutineStep extends ContinuationBase {
  public byte state;
  
  public final Function2 dispatcher;
  
  public final Continuation next;
  
  public CoroutineStep(Continuation completion, CoroutineScope2 context, Function2 dispatcher, Continuation next) {
    super(completion, context);
    this.dispatcher = dispatcher;
    this.next = next;
  }
  
  @Override
  public final Object invokeSuspend(Object result) {
    byte b = this.state;
    if (b != 0) {
      if (b == 1) {
        this.state = 2;
        MetadataParser.checkResult(result);
        return result;
      } 
      // Only states 0 and 1 are valid. Once the step has returned its result and moved to state 2,
      // any further resume fails here.
      ExceptionThrower.throwIllegalState("This coroutine had already completed");
      return null;
    } 
    this.state = 1;
    MetadataParser.checkResult(result);
    Function2 binaryLambda = this.dispatcher;
    BundleUtils.validateArity(2, binaryLambda);
    // If this call suspends, the step is resumed later, and the state-1 branch then returns that
    // result.
    Object object = binaryLambda.invoke(this.next, this);
    return object;
  }
}
