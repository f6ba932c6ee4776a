/*
 * A Kotlin suspend lambda whose body is chosen by kind; only kind 5 has one, and any other kind
 * throws when run. create copies the captured values into a fresh instance for each start, and
 * invoke runs it. invokeSuspend is a state machine driven by label: label 0 starts the emit and
 * label 1 resumes after it.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Coroutines by kind. 5: emits first (an input event) into second (the collector of a component's
 * interactions), launched by DispatchFunction kind 7.
 */
public final class Worker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object first;
    public final Object second;
    public final byte kind;
    /**
     * 0 before the first step and 1 while the emit is suspended; any other value is rejected.
     */
    public int label;

    public Worker(Object first, Object second, Continuation continuation, byte kind) {
        super(2, continuation);
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        // Each start gets its own instance, so label state is never shared between runs.
        return new Worker(first, second, continuation, kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((Worker) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (kind) {
            case 5:
                switch (label) {
                    case 0:
                        ResultKt.throwOnFailure(result);
                        // label is set before emit, so a resume after a suspension enters case 1
                        // instead of emitting again.
                        label = 1;
                        Object emitted = ((FlowCollector) second).emit(first, this);
                        // A suspended emit returns the suspension marker, which is passed up; the
                        // coroutine resumes later through invokeSuspend.
                        if (emitted == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                            return emitted;
                        }
                        break;
                    case 1:
                        // The emit suspended; it has ended with this result.
                        ResultKt.throwOnFailure(result);
                        break;
                    default:
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
                return Unit.INSTANCE;
            default:
                // Any kind other than 5 has no body and fails when run.
                throw new IllegalStateException("Worker kind " + kind + " has no body");
        }
    }
}
