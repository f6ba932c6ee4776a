package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** Resumes delegate, and reports context (or the delegate's own, when null) as its context. */
class ContinuationWrapper(
    private val delegate: Continuation<Any?>,
    context: CoroutineContext?,
) : Continuation<Any?> {
    override val context: CoroutineContext = context ?: delegate.context

    override fun resumeWith(result: kotlin.Result<Any?>) {
        delegate.resumeWith(result)
    }
}
