/*
 * Holds the local state of a suspending loadPage call on ActionModeCallbackHolder between
 * suspension points, so the call can continue from where it stopped when it resumes.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The state of ActionModeCallbackHolder.loadPage (the widget-pages cache) across its suspension. */
public final class SuspendContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    // State kept across suspension points of loadPage
    public String stringValue;
    public CacheRecord recordValue;
    public ArrayList listValue;
    public int intValue;
    public byte byteValue;
    public int secondInt;
    public int thirdInt;
    public int fourthInt;
    public int fifthInt;
    public final ActionModeCallbackHolder owner;

    public SuspendContinuation2(ActionModeCallbackHolder loader, Continuation continuationBase) {
        super(continuationBase);
        this.owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resumed call; by the usual Kotlin
        // coroutine pattern, loadPage then restores its saved fields from this object instead of
        // using the null and zero arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadPage(null, 0, 0, this);
    }
}
