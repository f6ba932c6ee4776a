/*
 * Base for continuations bound to the empty coroutine context. getContext always returns that
 * context, and construction throws when a non-null completion carries any other context.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class RestrictedContinuation extends CoroutineBase {
  @Override
  public final CoroutineScope2 getContext() {
    return EmptyContexts.INSTANCE;
  }
  
  public RestrictedContinuation(Continuation completion) {
    super(completion);
    if (completion != null && completion.getContext() != EmptyContexts.INSTANCE) {
      ExceptionThrower.throwIllegalArgument("Coroutines with restricted suspension must have EmptyCoroutineContext");
      throw null;
    }
  }
}
